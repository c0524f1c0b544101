package core;

/**
 * Stand-in for the coroutine library's debug-name helpers.
 */
public final class ObjectNames {

    public static String className(Object o) {
        return o.getClass().getSimpleName();
    }

    public static String hexHash(Object o) {
        return Integer.toHexString(System.identityHashCode(o));
    }
}
