package checks;

/**
 * Stand-in for the coroutine library's parallelism argument check.
 */
public final class ParallelismCheck {

    public static void validate(int parallelism) {
        if (parallelism < 1) {
            throw new IllegalArgumentException("Expected positive parallelism level, but got " + parallelism);
        }
    }
}
