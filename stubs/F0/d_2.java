package F0;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the Play services client identity (uid and package of an app a location request
 * is made for); the request modifiers of LocationRequestInternal are a list of these.
 */
public final class d_2 implements Parcelable {

    public static final Parcelable.Creator<d_2> CREATOR = new Parcelable.Creator<d_2>() {
        @Override
        public d_2 createFromParcel(Parcel parcel) {
            return new d_2(parcel.readInt(), parcel.readString());
        }

        @Override
        public d_2[] newArray(int size) {
            return new d_2[size];
        }
    };

    private final int uid;
    private final String packageName;

    public d_2(int uid, String packageName) {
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
        parcel.writeString(packageName);
    }
}
