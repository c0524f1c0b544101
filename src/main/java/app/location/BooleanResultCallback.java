/*
 * Turns a status result from the location service into the outcome of a CompletionSource: true for
 * status code 0, an exception otherwise. The client argument is accepted but not kept.
 */
package app.location;

import api.StatusException;
import api.common.StatusExceptions;
import location.client.StatusCallbackStub;
import location.client.StatusResult;
import tasks.CompletionSource;

import com.google.android.gms.common.api.Status;

/**
 * Completes the task with {@code true} when the location service reports success,
 * and with an exception otherwise.
 */
final class BooleanResultCallback extends StatusCallbackStub {

    private final CompletionSource completionSource;

    BooleanResultCallback(LocationClient client, CompletionSource completionSource) {
        this.completionSource = completionSource;
    }

    @Override
    public final void onResult(StatusResult result) {
        Status status = result.getStatus();
        // A missing status fails the task with status code 8 and a fixed message instead of
        // throwing.
        if (status == null) {
            this.completionSource.setException(new StatusException(new Status(8,
                    "Got null status from location service")));
        } else {
            if (status.getStatusCode() == 0) {
                this.completionSource.setResult(true);
            } else {
                // Any nonzero code is turned into an exception by StatusExceptions.fromStatus.
                this.completionSource.setException(StatusExceptions.fromStatus(status));
            }
        }
    }
}
