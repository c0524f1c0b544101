/*
 * Pairs a Runnable with a submit time and a TaskHook passed to BaseTask. run executes the Runnable
 * and then the hook.
 */
package scheduler;

import core.ObjectNames;

public final class ScheduledTask extends BaseTask {
    public final Runnable runnable;

    public ScheduledTask(Runnable runnable, long submitTime, TaskHook hook) {
        super(submitTime, hook);
        this.runnable = runnable;
    }

    @Override
    public void run() {
        try {
            this.runnable.run();
        } finally {
            // Because this is in finally, afterRun also runs when the Runnable throws, and the
            // exception still propagates.
            hook.afterRun();
        }
    }

    @Override
    public String toString() {
        return "Task[" + ObjectNames.className(this.runnable) + '@' + ObjectNames.hexHash(this.runnable) + ", " + this.submitTime + ", " + this.hook + ']';
    }
}
