package api.support;

import api.common.StatusExceptions;
import tasks.CompletionSource;

import com.google.android.gms.common.api.Status;

/**
 * Stand-in for the Play services task helper: status code 0 completes the task, any other fails it.
 */
public final class TaskHelper {

    public static void completeWithStatus(Status status, CompletionSource completionSource) {
        // Only 0 succeeds here, while Play services counts any status code at or below 0 as
        // success.
        if (status.getStatusCode() == 0) {
            completionSource.setResult(null);
        } else {
            completionSource.setException(StatusExceptions.fromStatus(status));
        }
    }
}
