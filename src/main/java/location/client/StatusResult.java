/*
 * Carries one Status across a binder call. writeToParcel writes it and CREATOR reads it back in
 * the same form, so the two must stay in step.
 */
package location.client;

import android.os.Parcel;
import android.os.Parcelable;

import binder.ParcelUtils;

import com.google.android.gms.common.api.Status;

/**
 * The status the location service reports for a location update request.
 */
public final class StatusResult implements Parcelable {

    public static final Parcelable.Creator<StatusResult> CREATOR = new Parcelable.Creator<StatusResult>() {
        @Override
        public StatusResult createFromParcel(Parcel parcel) {
            // Reads only the nested Status, which is exactly what writeToParcel writes.
            return new StatusResult(ParcelUtils.readParcelable(parcel, Status.CREATOR));
        }

        @Override
        public StatusResult[] newArray(int size) {
            return new StatusResult[size];
        }
    };

    private final Status status;

    public StatusResult(Status status) {
        this.status = status;
    }

    public Status getStatus() {
        return status;
    }

    @Override
    public int describeContents() {
        // No file descriptors are marshalled.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        ParcelUtils.writeParcelable(parcel, status);
    }
}
