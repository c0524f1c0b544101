package api.common;

import api.StatusException;

import com.google.android.gms.common.api.Status;

/**
 * Stand-in for the Play services helper that turns a failed status into an exception.
 */
public final class StatusExceptions {

    public static Exception fromStatus(Status status) {
        return new StatusException(status);
    }
}
