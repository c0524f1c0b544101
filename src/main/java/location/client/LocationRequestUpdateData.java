package location.client;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import G0.a_2;
import G0.c_2;

import V0.m_2;
import V0.n_2;
import V0.p_2;
import V0.q_2;

/**
 * Parcelable wrapper for a location update registration. Callback binders are turned back into
 * interfaces when it is built.
 */
public final class LocationRequestUpdateData extends a_2 {
    public static final Parcelable.Creator<LocationRequestUpdateData> CREATOR =
            new LocationRequestUpdateDataCreator();
    private int version;
    private LocationRequestInternal request;
    private p_2 locationCallback;
    private PendingIntent pendingIntent;
    private m_2 locationListener;
    private FusedLocationProviderCallback fusedCallback;

    LocationRequestUpdateData(int i, LocationRequestInternal request, IBinder locationCallback, PendingIntent pendingIntent, IBinder locationListener, IBinder fusedCallback) {
        this.version = i;
        this.request = request;
        // A null binder stays null, so writeToParcel sends null back for that field.
        this.locationCallback = locationCallback == null ? null : q_2.p0(locationCallback);
        this.pendingIntent = pendingIntent;
        this.locationListener = locationListener == null ? null : n_2.p0(locationListener);
        FusedLocationProviderCallback fusedCallback2 = null;
        if (fusedCallback != null) {
            // In the same process this returns the local callback object. Across processes it
            // returns null and a proxy is built instead. The descriptor must match the callback's
            // own.
            IInterface queryLocalInterface = fusedCallback.queryLocalInterface(
                    "com.google.android.gms.location.internal.IFusedLocationProviderCallback");
            if (queryLocalInterface instanceof FusedLocationProviderCallback) {
                fusedCallback2 = (FusedLocationProviderCallback) queryLocalInterface;
            } else {
                fusedCallback2 = new FusedLocationProviderCallbackProxy(fusedCallback);

            }

        }
        this.fusedCallback = fusedCallback2;
    }

    /**
     * Always version 2, carrying only the listener and an optional callback. Request, location
     * callback and PendingIntent stay null.
     */
    public static LocationRequestUpdateData createForListener(m_2 locationListener, FusedLocationProviderCallback callback) {
        return new LocationRequestUpdateData(2, null, null, null, locationListener.asBinder(), callback != null ? callback.asBinder() : null);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Field ids 1 to 6 here must stay in step with LocationRequestUpdateDataCreator.
        int start = c_2.a(parcel);
        c_2.k(parcel, 1, version);
        c_2.p(parcel, 2, request, flags, false);
        c_2.j(parcel, 3, locationCallback == null ? null : locationCallback.asBinder(), false);
        c_2.p(parcel, 4, pendingIntent, flags, false);
        c_2.j(parcel, 5, locationListener == null ? null : this.locationListener.asBinder(), false);
        c_2.j(parcel, 6, fusedCallback == null ? null : fusedCallback.asBinder(), false);
        c_2.b(parcel, start);
    }
}
