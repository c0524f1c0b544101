package com.google.android.gms.common.internal;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the Play services client identity (uid and package of an app a location request
 * is made for); the clients of a LocationRequestInternal are a list of these.
 */
public final class ClientIdentity implements Parcelable {

    public static final Parcelable.Creator<ClientIdentity> CREATOR = new Parcelable.Creator<ClientIdentity>() {
        @Override
        public ClientIdentity createFromParcel(Parcel parcel) {
            return new ClientIdentity(parcel.readInt(), parcel.readString());
        }

        @Override
        public ClientIdentity[] newArray(int size) {
            return new ClientIdentity[size];
        }
    };

    private final int uid;
    private final String packageName;

    public ClientIdentity(int uid, String packageName) {
        this.uid = uid;
        this.packageName = packageName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(uid);
        // Writes the uid and then the package name in plain order, while the real class uses the
        // field-tagged Play services parcel layout.
        parcel.writeString(packageName);
    }
}
