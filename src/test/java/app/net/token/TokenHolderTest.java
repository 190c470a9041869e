/*
 * Checks that TokenHolder's equality, hash code and toString depend only on its token string, null
 * included.
 */
package app.net.token;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TokenHolderTest {

    @Test
    public void equalsHashCodeAndToStringFollowTheToken() {
        TokenHolder abc = new TokenHolder("abc"), abc2 = new TokenHolder("abc");
        TokenHolder none = new TokenHolder(null), none2 = new TokenHolder(null);
        assertTrue(abc.equals(abc2) && abc.hashCode() == abc2.hashCode());
        assertTrue(none.equals(none2) && none.hashCode() == none2.hashCode());
        // Different tokens, and a null token against a non-null one in either order, must all be
        // unequal.
        assertFalse(abc.equals(new TokenHolder("abd")) || abc.equals(none) || none.equals(abc));
        // An object of another type is never equal, even a String with the same text.
        assertFalse(abc.equals("abc") || abc.equals(null));
        assertEquals("TokenHolder{token=abc}", abc.toString());
    }
}
