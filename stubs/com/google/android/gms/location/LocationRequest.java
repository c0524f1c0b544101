package com.google.android.gms.location;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the Play services location request: the wanted accuracy (balanced by default).
 */
public final class LocationRequest implements Parcelable {

    public static final int PRIORITY_HIGH_ACCURACY = 100;
    public static final int PRIORITY_BALANCED_POWER_ACCURACY = 102;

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

    private int priority = PRIORITY_BALANCED_POWER_ACCURACY;

    public LocationRequest setPriority(int priority) {
        // Takes any int, while the real setPriority rejects a value that is not one of its
        // priority constants.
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
