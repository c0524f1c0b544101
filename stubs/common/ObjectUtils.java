package common;

import java.util.Arrays;

/**
 * Stand-in for the Play services equality helpers.
 */
public final class ObjectUtils {

    public static boolean equal(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }

    public static int hash(Object... values) {
        return Arrays.hashCode(values);
    }
}
