/*
 * Checks inclusive bounds one minute either side of a 12:00 to 21:00 window, "24:00" as the end of
 * the day, and rejection of malformed strings.
 */
package app.base.common.util;

import static app.base.common.util.AvailabilityChecker.isAvailable;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AvailabilityCheckerTest {

    @Test
    public void boundsAreInclusiveAndMalformedTimesThrow() {
        assertTrue(isAvailable("12:00", "12:00", "21:00"));
        assertTrue(isAvailable("21:00", "12:00", "21:00"));
        assertFalse(isAvailable("11:59", "12:00", "21:00"));
        assertFalse(isAvailable("21:01", "12:00", "21:00"));
        assertTrue(isAvailable("24:00", "00:01", "24:00"));
        // "9:30" has a single hour digit, so the "\d\d:\d\d" pattern fails and
        // IllegalArgumentException is thrown.
        assertThrows(RuntimeException.class, () -> isAvailable("9:30", "00:00", "24:00"));
        assertThrows(RuntimeException.class, () -> isAvailable("12:00", "ab:cd", "24:00"));
    }
}
