/*
 * Holds the shared pool's size and the empty hook given to plain dispatches; with 8 processors the
 * pool still gets 64 threads, and only a machine with more than 64 processors follows its
 * processor count.
 */
package scheduler;

/**
 * Settings of the shared scheduler.
 */
final class SchedulerConfig {
    /** Threads of the shared pool: at least 64, or one per processor. */
    static final int maxParallelism = Math.max(64, Runtime.getRuntime().availableProcessors());

    /** Hook of plainly dispatched tasks; they need no bookkeeping after running. */
    static final TaskHook dispatchHook = new TaskHook() {
        @Override
        public void afterRun() {
        }
    };
}
