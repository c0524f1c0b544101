package connection;

import android.os.Parcel;
import android.os.Parcelable;

import binder.ParcelUtils;

import common.ConnectionStatus;

/**
 * Stand-in for the Play services account-resolution response: the status of resolving an account.
 */
public final class ResolveAccountResult implements Parcelable {

    public static final Parcelable.Creator<ResolveAccountResult> CREATOR = new Parcelable.Creator<ResolveAccountResult>() {
        @Override
        public ResolveAccountResult createFromParcel(Parcel parcel) {
            return new ResolveAccountResult(ParcelUtils.readParcelable(parcel, ConnectionStatus.CREATOR));
        }

        @Override
        public ResolveAccountResult[] newArray(int size) {
            return new ResolveAccountResult[size];
        }
    };

    private final ConnectionStatus status;

    public ResolveAccountResult(ConnectionStatus status) {
        this.status = status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Only the status is written here; the Play services response also parcels an account
        // accessor binder.
        ParcelUtils.writeParcelable(parcel, status);
    }
}
