package core;

import java.util.ArrayDeque;

import context.ExecutionContext;

/**
 * Stand-in for the coroutine dispatcher base: runs blocks somewhere. limitedParallelism gives a
 * view of this dispatcher that runs at most the given number of blocks at once.
 */
public abstract class Dispatcher {

    public abstract void dispatch(ExecutionContext context, Runnable block);

    public Dispatcher limitedParallelism(final int parallelism) {
        final Dispatcher parent = this;
        return new Dispatcher() {
            private final ArrayDeque<Runnable> queue = new ArrayDeque<>();
            private int running;

            @Override
            public void dispatch(final ExecutionContext context, Runnable block) {
                synchronized (queue) {
                    queue.add(block);
                    if (running >= parallelism) {
                        return;
                    }
                    running++;
                }
                parent.dispatch(context, new Runnable() {
                    @Override
                    public void run() {
                        Runnable next;
                        synchronized (queue) {
                            next = queue.poll();
                            if (next == null) {
                                running--;
                                return;
                            }
                        }
                        try {
                            next.run();
                        } finally {
                            // Goes back to the parent for the next block, even when this one threw.
                            parent.dispatch(context, this);
                        }
                    }
                });
            }
        };
    }
}
