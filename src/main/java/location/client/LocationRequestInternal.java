/*
 * Wraps a LocationRequest with service-side options and writes them as a safe-parcel object.
 * writeToParcel opens a header, writes each field under its id and closes the header. Instances
 * come from fromRequest, with every option at its default, or from the package-private
 * constructor.
 */
package location.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.location.LocationRequest;

import com.google.android.gms.common.internal.ClientIdentity;
import safeparcel.AbstractSafeParcelable;
import safeparcel.SafeParcelWriter;

import java.util.Collections;
import java.util.List;

/**
 * A LocationRequest as sent to the location service, with the service-side options. Field ids
 * 1 and 5 to 10 must match LocationRequestInternalCreator.
 */
public final class LocationRequestInternal extends AbstractSafeParcelable {
    /**
     * Shared empty list that fromRequest uses as the default client list.
     */
    public static final List<ClientIdentity> DEFAULT_CLIENTS = Collections.emptyList();
    public static final Parcelable.Creator<LocationRequestInternal> CREATOR =
            new LocationRequestInternalCreator();
    /**
     * All fields are final and set only by the constructor.
     */
    private final LocationRequest request;
    private final List<ClientIdentity> clients;
    private final String tag;
    private final boolean impersonation;
    private final boolean useCoarse;
    private final boolean trusted;
    private final String client;

    LocationRequestInternal(LocationRequest request, List<ClientIdentity> clients, String tag, boolean impersonation, boolean useCoarse, boolean trusted, String client) {
        this.request = request;
        this.clients = clients;
        this.tag = tag;
        this.impersonation = impersonation;
        this.useCoarse = useCoarse;
        this.trusted = trusted;
        this.client = client;
    }

    /** The request with every service-side option at its default. */
    public static LocationRequestInternal fromRequest(LocationRequest request) {
        return new LocationRequestInternal(request, DEFAULT_CLIENTS, null, false, false, false, null);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // start records where the header begins; finishObjectHeader(parcel, start) needs it to
        // close the object and must run after every field is written.
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeParcelable(parcel, 1, request, flags, false);
        // Ids 2 to 4 are never written.
        SafeParcelWriter.writeTypedList(parcel, 5, clients, false);
        // tag and client are both null when the object comes from fromRequest.
        SafeParcelWriter.writeString(parcel, 6, tag, false);
        SafeParcelWriter.writeBoolean(parcel, 7, impersonation);
        SafeParcelWriter.writeBoolean(parcel, 8, useCoarse);
        SafeParcelWriter.writeBoolean(parcel, 9, trusted);
        SafeParcelWriter.writeString(parcel, 10, client, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
