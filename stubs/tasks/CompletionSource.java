package tasks;

/**
 * Stand-in for the Play services task completion source: completes its task once.
 */
public class CompletionSource {

    private final ResultTask task = new ResultTask();

    public ResultTask getTask() {
        return task;
    }

    /**
     * Drops the result, unlike Play services.
     */
    public void setResult(Object result) {
        task.complete();
    }

    public void setException(Exception exception) {
        task.complete();
    }
}
