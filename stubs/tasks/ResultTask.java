package tasks;

/**
 * Stand-in for the Play services task: completes once. Nothing in the app reads its outcome.
 */
public class ResultTask {

    /**
     * Keeps no result or listeners, unlike a Play services task.
     */
    private boolean complete;

    synchronized void complete() {
        if (complete) {
            throw new IllegalStateException("Task is already complete");
        }
        this.complete = true;
    }
}
