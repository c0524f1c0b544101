/*
 * Reads LocationRequestUpdateData back from a SafeParcel-framed parcel, using the same field ids 1
 * to 6 that writeToParcel writes. Binders are read raw and passed to the constructor, which wraps
 * them into interfaces. Fields absent from the parcel stay null, except the version, which
 * defaults to 1. Unknown ids are skipped, and the read must end exactly at the header's end
 * position.
 */
package location.client;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.SafeParcelReader;

public final class LocationRequestUpdateDataCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int n = SafeParcelReader.validateObjectHeader(parcel);
        LocationRequestInternal locationRequestInternal = null;
        IBinder locationCallback = null;
        PendingIntent pendingIntent = null;
        IBinder locationListener = null;
        IBinder fusedCallback = null;
        // Example: a parcel holding only field 5 yields version 1 with a listener binder and every
        // other value null.
        int version = 1;
        while (parcel.dataPosition() < n) {
            int f = SafeParcelReader.readFieldHeader(parcel);
            switch (SafeParcelReader.getFieldId(f)) {
                case 1:
                    version = SafeParcelReader.readInt(parcel, f);
                    break;
                case 2:
                    locationRequestInternal = SafeParcelReader.readParcelable(parcel, f, LocationRequestInternal.CREATOR);
                    break;
                case 3:
                    locationCallback = SafeParcelReader.readIBinder(parcel, f);
                    break;
                case 4:
                    pendingIntent = SafeParcelReader.readParcelable(parcel, f, PendingIntent.CREATOR);
                    break;
                case 5:
                    locationListener = SafeParcelReader.readIBinder(parcel, f);
                    break;
                case 6:
                    fusedCallback = SafeParcelReader.readIBinder(parcel, f);
                    break;
                default:
                    // Skipping lets newer parcels with extra fields still be read.
                    SafeParcelReader.skipUnknownField(parcel, f);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, n);
        return new LocationRequestUpdateData(
                version, locationRequestInternal, locationCallback, pendingIntent, locationListener, fusedCallback);
    }

    @Override
    public final Object[] newArray(int i) {
        return new LocationRequestUpdateData[i];
    }
}
