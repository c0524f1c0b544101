package safeparcel;

import android.os.Parcelable;

/**
 * Stand-in for the Play services safe-parcel base: a Parcelable written field by field.
 */
public abstract class AbstractSafeParcelable implements Parcelable {

    @Override
    public final int describeContents() {
        return 0;
    }
}
