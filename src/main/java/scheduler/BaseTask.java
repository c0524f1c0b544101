/*
 * Subclasses supply run(); both final fields are set once by the constructor and can be read by
 * anyone holding the task.
 */
package scheduler;

/**
 * A block queued on the shared scheduler, with the time it was submitted and the hook run after it.
 */
public abstract class BaseTask implements Runnable {
    public final long submitTime;
    public final TaskHook hook;

    protected BaseTask(long submitTime, TaskHook hook) {
        this.submitTime = submitTime;
        this.hook = hook;
    }
}
