/*
 * Decides whether a clock time lies inside a daily window: minutes turns each "HH:mm" string into
 * minutes since midnight, and isAvailable compares the three integers.
 */
package app.base.common.util;

/**
 * Compares 24-hour "HH:mm" times as minutes of the day, so "24:00" ends the day.
 */
public class AvailabilityChecker {

    /**
     * True when now lies between start and end, both inclusive. A time that is not "HH:mm" throws
     * an unchecked exception.
     */
    public static boolean isAvailable(String now, String start, String end) {
        int minute = minutes(now);
        return minutes(start) <= minute && minute <= minutes(end);
    }

    private static int minutes(String time) {
        if (!time.matches("\\d\\d:\\d\\d")) {
            throw new IllegalArgumentException("Not an HH:mm time: " + time);
        }
        // Hours times 60 plus minutes, so "09:30" gives 570 and "24:00" gives 1440.
        return Integer.parseInt(time.substring(0, 2)) * 60 + Integer.parseInt(time.substring(3));
    }
}
