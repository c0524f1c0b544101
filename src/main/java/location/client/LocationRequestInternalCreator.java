package location.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.location.LocationRequest;

import F0.d_2;
import G0.b_2;

import java.util.List;

/**
 * Reads the fields of a LocationRequestInternal. Field ids must match those its writer uses; ids 2
 * to 4 are not read here.
 */
public final class LocationRequestInternalCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int n = b_2.y(parcel);
        LocationRequest locationRequest = null;
        // Fields missing from the parcel keep these starting values; modifiers falls back to
        // DEFAULT_MODIFIERS rather than null.
        List<d_2> modifiers = LocationRequestInternal.DEFAULT_MODIFIERS;
        String tag = null;
        boolean impersonation = false;
        boolean useCoarse = false;
        boolean trusted = false;
        String client = null;
        while (parcel.dataPosition() < n) {
            int f = b_2.r(parcel);
            switch (b_2.l(f)) {
                case 1:
                    locationRequest =
                            (LocationRequest) b_2.e(parcel, f, LocationRequest.CREATOR);
                    break;
                case 5:
                    modifiers = b_2.j(parcel, f, d_2.CREATOR);
                    break;
                case 6:
                    tag = b_2.f(parcel, f);
                    break;
                case 7:
                    impersonation = b_2.m(parcel, f);
                    break;
                case 8:
                    useCoarse = b_2.m(parcel, f);
                    break;
                case 9:
                    trusted = b_2.m(parcel, f);
                    break;
                case 10:
                    client = b_2.f(parcel, f);
                    break;
                default:
                    b_2.x(parcel, f);
                    break;
            }
        }
        b_2.k(parcel, n);
        // Argument order must match the LocationRequestInternal constructor. Swapping the three
        // booleans would compile but misassign them.
        return new LocationRequestInternal(
                locationRequest, modifiers, tag, impersonation, useCoarse, trusted, client);
    }

    @Override
    public final Object[] newArray(int i) {
        return new LocationRequestInternal[i];
    }
}
