/*
 * Rebuilds a LocationRequestInternal from a SafeParcel-framed parcel. The object header gives the
 * end position. Each field header found before that position is dispatched by its id: 1 request, 5
 * client list, 6 tag, 7 to 9 booleans, 10 client string. Any other id, including 2 to 4, is
 * skipped. The ids must match the ones used when the object was written, or fields land in the
 * wrong place or are dropped.
 */
package location.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.location.LocationRequest;

import com.google.android.gms.common.internal.ClientIdentity;
import safeparcel.SafeParcelReader;

import java.util.List;

public final class LocationRequestInternalCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // n bounds the loop below, so reading never runs past this object into data that follows
        // it in the parcel.
        int n = SafeParcelReader.validateObjectHeader(parcel);
        LocationRequest locationRequest = null;
        // Fields missing from the parcel keep these starting values; the clients list falls back to
        // DEFAULT_CLIENTS rather than null.
        List<ClientIdentity> clients = LocationRequestInternal.DEFAULT_CLIENTS;
        String tag = null;
        boolean impersonation = false;
        boolean useCoarse = false;
        boolean trusted = false;
        String client = null;
        while (parcel.dataPosition() < n) {
            int f = SafeParcelReader.readFieldHeader(parcel);
            // Example: a header with id 6 reads the tag as a string, while a header with id 3
            // falls to default and is skipped.
            switch (SafeParcelReader.getFieldId(f)) {
                case 1:
                    locationRequest =
                            SafeParcelReader.readParcelable(parcel, f, LocationRequest.CREATOR);
                    break;
                case 5:
                    clients = SafeParcelReader.readTypedList(parcel, f, ClientIdentity.CREATOR);
                    break;
                case 6:
                    tag = SafeParcelReader.readString(parcel, f);
                    break;
                case 7:
                    impersonation = SafeParcelReader.readBoolean(parcel, f);
                    break;
                case 8:
                    useCoarse = SafeParcelReader.readBoolean(parcel, f);
                    break;
                case 9:
                    trusted = SafeParcelReader.readBoolean(parcel, f);
                    break;
                case 10:
                    client = SafeParcelReader.readString(parcel, f);
                    break;
                default:
                    // Skipping lets a parcel carrying extra fields still be read.
                    SafeParcelReader.skipUnknownField(parcel, f);
                    break;
            }
        }
        // Checks that reading stopped exactly at the object's end position.
        SafeParcelReader.ensureAtEnd(parcel, n);
        return new LocationRequestInternal(
                locationRequest, clients, tag, impersonation, useCoarse, trusted, client);
    }

    @Override
    public final Object[] newArray(int i) {
        // Array elements start out null.
        return new LocationRequestInternal[i];
    }
}
