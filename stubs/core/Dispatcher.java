package core;

import context.ExecutionContext;

/**
 * Stand-in for the coroutine dispatcher base: runs blocks somewhere. Nothing in the app reaches a
 * dispatcher, so this stand-in gives no limited view.
 */
public abstract class Dispatcher {

    public abstract void dispatch(ExecutionContext context, Runnable block);

    public Dispatcher limitedParallelism(int parallelism) {
        // Kotlin coroutines returns a view capped at that parallelism instead.
        throw new UnsupportedOperationException("no limited view in this stand-in");
    }
}
