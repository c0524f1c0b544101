package api.support;

import api.common.StatusExceptions;

import com.google.android.gms.common.api.Status;

/**
 * Stand-in for the Play services mapper from a failed status to the exception a task fails with.
 */
public class ExceptionMapper {

    public Exception getException(Status status) {
        return StatusExceptions.fromStatus(status);
    }
}
