package common;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the Play services connection result: why a connection to a service failed.
 */
public final class ConnectionStatus implements Parcelable {

    /** The service is not there to bind to. */
    public static final int SERVICE_MISSING = 1;

    public static final Parcelable.Creator<ConnectionStatus> CREATOR = new Parcelable.Creator<ConnectionStatus>() {
        @Override
        public ConnectionStatus createFromParcel(Parcel parcel) {
            return new ConnectionStatus(parcel.readInt());
        }

        @Override
        public ConnectionStatus[] newArray(int size) {
            return new ConnectionStatus[size];
        }
    };

    private final int errorCode;

    public ConnectionStatus(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Only the bare code is written; the Play services ConnectionResult also parcels a
        // resolution intent and a message.
        parcel.writeInt(errorCode);
    }
}
