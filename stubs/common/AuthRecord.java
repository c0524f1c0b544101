package common;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import binder.ParcelUtils;

/**
 * Stand-in for the Play services account-auth result: a result code and the intent that resolves it.
 */
public final class AuthRecord implements Parcelable {

    public static final Parcelable.Creator<AuthRecord> CREATOR = new Parcelable.Creator<AuthRecord>() {
        @Override
        public AuthRecord createFromParcel(Parcel parcel) {
            return new AuthRecord(parcel.readInt(), ParcelUtils.readParcelable(parcel, Intent.CREATOR));
        }

        @Override
        public AuthRecord[] newArray(int size) {
            return new AuthRecord[size];
        }
    };

    private final int resultCode;
    private final Intent resolution;

    public AuthRecord(int resultCode, Intent resolution) {
        this.resultCode = resultCode;
        this.resolution = resolution;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(resultCode);
        ParcelUtils.writeParcelable(parcel, resolution);
    }
}
