package app.support;

import app.base.common.util.ToStringBuilder;

/**
 * Helpers for equals and toString.
 */
public class ObjectHelper {

    /**
     * True when both are null or a equals b.
     */
    public static boolean equal(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }

    public static ToStringBuilder toStringHelper(Object self) {
        return new ToStringBuilder(self);
    }
}
