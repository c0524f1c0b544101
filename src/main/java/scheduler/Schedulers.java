/*
 * Owns one fixed-size pool of daemon threads, reached only through the single shared instance;
 * dispatchTask wraps each block, its hook and its dispatch time in a ScheduledTask and queues it
 * on that pool.
 */
package scheduler;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * The shared pool that dispatched blocks run on, up to SchedulerConfig.maxParallelism at once.
 */
final class Schedulers {
    static final Schedulers shared = new Schedulers();

    /**
     * The pool creates its threads as tasks arrive, up to maxParallelism, and gives all of them
     * the same name.
     */
    private final ExecutorService pool = Executors.newFixedThreadPool(SchedulerConfig.maxParallelism, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "scheduler-worker");
            // Daemon workers let the process exit even while tasks are still queued or running.
            thread.setDaemon(true);
            return thread;
        }
    });

    /** The pool has one queue, so a tail dispatch is queued like any other. */
    void dispatchTask(Runnable block, TaskHook hook, boolean tailDispatch) {
        // System.nanoTime is monotonic, so the stored submit time serves for measuring elapsed
        // time, not as a wall-clock date.
        pool.execute(new ScheduledTask(block, System.nanoTime(), hook));
    }
}
