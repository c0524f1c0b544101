package com.google.android.gms.location;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the Play services location request: the wanted accuracy (priority 100 = high
 * accuracy, 102 = balanced, the default).
 */
public final class LocationRequest implements Parcelable {

    public static final Parcelable.Creator<LocationRequest> CREATOR = new Parcelable.Creator<LocationRequest>() {
        @Override
        public LocationRequest createFromParcel(Parcel parcel) {
            return new LocationRequest().setPriority(parcel.readInt());
        }

        @Override
        public LocationRequest[] newArray(int size) {
            return new LocationRequest[size];
        }
    };

    private int priority = 102;

    public LocationRequest setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(priority);
    }
}
