package api;

import com.google.android.gms.common.api.Status;

/**
 * Stand-in for the Play services API exception: a failed call with its status.
 */
public class StatusException extends Exception {

    public StatusException(Status status) {
        super(status.getStatusCode() + ": " + status.getStatusMessage());
    }
}
