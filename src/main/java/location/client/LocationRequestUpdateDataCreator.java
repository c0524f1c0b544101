package location.client;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import G0.b_2;

/**
 * Reads the fields written by LocationRequestUpdateData.writeToParcel, using the same ids 1 to 6.
 */
public final class LocationRequestUpdateDataCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int n = b_2.y(parcel);
        LocationRequestInternal locationRequestInternal = null;
        IBinder iBinder = null;
        PendingIntent pendingIntent = null;
        IBinder iBinder2 = null;
        IBinder iBinder3 = null;
        // Version defaults to 1 when field 1 is absent.
        int i = 1;
        while (parcel.dataPosition() < n) {
            int f = b_2.r(parcel);
            switch (b_2.l(f)) {
                case 1:
                    i = b_2.t(parcel, f);
                    break;
                case 2:
                    LocationRequestInternal internal =
                            (LocationRequestInternal) b_2.e(parcel, f, LocationRequestInternal.CREATOR);
                    locationRequestInternal = internal;
                    break;
                case 3:
                    iBinder = b_2.s(parcel, f);
                    break;
                case 4:
                    PendingIntent pendingIntent2 =
                            (PendingIntent) b_2.e(parcel, f, PendingIntent.CREATOR);
                    pendingIntent = pendingIntent2;
                    break;
                case 5:
                    iBinder2 = b_2.s(parcel, f);
                    break;
                case 6:
                    iBinder3 = b_2.s(parcel, f);
                    break;
                default:
                    b_2.x(parcel, f);
                    break;
            }
        }
        b_2.k(parcel, n);
        // Binders are passed on raw; the constructor wraps them, and null stays null.
        return new LocationRequestUpdateData(
                i, locationRequestInternal, iBinder, pendingIntent, iBinder2, iBinder3);
    }

    @Override
    public final Object[] newArray(int i) {
        return new LocationRequestUpdateData[i];
    }
}
