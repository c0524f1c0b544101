package location.client;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.SafeParcelReader;

/**
 * Reads the fields written by LocationRequestUpdateData.writeToParcel, using the same ids 1 to 6.
 */
public final class LocationRequestUpdateDataCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int n = SafeParcelReader.validateObjectHeader(parcel);
        LocationRequestInternal locationRequestInternal = null;
        IBinder iBinder = null;
        PendingIntent pendingIntent = null;
        IBinder iBinder2 = null;
        IBinder iBinder3 = null;
        // Version defaults to 1 when field 1 is absent.
        int i = 1;
        while (parcel.dataPosition() < n) {
            int f = SafeParcelReader.readFieldHeader(parcel);
            switch (SafeParcelReader.getFieldId(f)) {
                case 1:
                    i = SafeParcelReader.readInt(parcel, f);
                    break;
                case 2:
                    LocationRequestInternal internal =
                            (LocationRequestInternal) SafeParcelReader.readParcelable(parcel, f, LocationRequestInternal.CREATOR);
                    locationRequestInternal = internal;
                    break;
                case 3:
                    iBinder = SafeParcelReader.readIBinder(parcel, f);
                    break;
                case 4:
                    PendingIntent pendingIntent2 =
                            (PendingIntent) SafeParcelReader.readParcelable(parcel, f, PendingIntent.CREATOR);
                    pendingIntent = pendingIntent2;
                    break;
                case 5:
                    iBinder2 = SafeParcelReader.readIBinder(parcel, f);
                    break;
                case 6:
                    iBinder3 = SafeParcelReader.readIBinder(parcel, f);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, f);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, n);
        // Binders are passed on raw; the constructor wraps them, and null stays null.
        return new LocationRequestUpdateData(
                i, locationRequestInternal, iBinder, pendingIntent, iBinder2, iBinder3);
    }

    @Override
    public final Object[] newArray(int i) {
        return new LocationRequestUpdateData[i];
    }
}
