/*
 * Parcelable request to register for location updates. It carries a version, a request, a
 * callback, a pending intent, a listener and a fused provider callback. The constructor turns raw
 * binders into interfaces, and writeToParcel turns them back into binders under field ids 1 to 6.
 * LocationRequestUpdateDataCreator reads those same ids. createForListener builds version 2
 * holding only a listener and an optional fused callback.
 */
package location.client;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.AbstractSafeParcelable;
import safeparcel.SafeParcelWriter;

import app.location.ILocationCallback;
import app.location.ILocationListener;
import app.location.LocationCallbackStub;
import app.location.LocationListenerStub;

public final class LocationRequestUpdateData extends AbstractSafeParcelable {
    public static final Parcelable.Creator<LocationRequestUpdateData> CREATOR =
            new LocationRequestUpdateDataCreator();
    private int version;
    private LocationRequestInternal request;
    private ILocationCallback locationCallback;
    private PendingIntent pendingIntent;
    private ILocationListener locationListener;
    private FusedLocationProviderCallback fusedCallback;

    /**
     * Called by the creator with binders read from a parcel and by createForListener. A null
     * binder leaves its field null.
     */
    LocationRequestUpdateData(int version, LocationRequestInternal request, IBinder locationCallback, PendingIntent pendingIntent, IBinder locationListener, IBinder fusedCallback) {
        this.version = version;
        this.request = request;
        this.locationCallback = locationCallback == null ? null : LocationCallbackStub.asInterface(locationCallback);
        this.pendingIntent = pendingIntent;
        this.locationListener = locationListener == null ? null : LocationListenerStub.asInterface(locationListener);
        FusedLocationProviderCallback fusedCallback2 = null;
        if (fusedCallback != null) {
            // The descriptor must match the one the fused callback binder answers to. A
            // same-process object is used directly, and any other binder is wrapped in a proxy.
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

    public int getVersion() {
        return version;
    }

    public ILocationCallback getLocationCallback() {
        return locationCallback;
    }

    public FusedLocationProviderCallback getFusedCallback() {
        return fusedCallback;
    }

    public static LocationRequestUpdateData createForListener(ILocationListener locationListener, FusedLocationProviderCallback callback) {
        // locationListener must not be null, since asBinder is called on it. The request, callback
        // and pending intent stay null, so only fields 5 and 6 carry objects.
        return new LocationRequestUpdateData(2, null, null, null, locationListener.asBinder(), callback != null ? callback.asBinder() : null);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // start is passed to finishObjectHeader, which closes the header once every field is
        // written.
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, version);
        // With the last argument false, null values are left out rather than written, and the
        // creator then keeps its null defaults.
        SafeParcelWriter.writeParcelable(parcel, 2, request, flags, false);
        SafeParcelWriter.writeIBinder(parcel, 3, locationCallback == null ? null : locationCallback.asBinder(), false);
        SafeParcelWriter.writeParcelable(parcel, 4, pendingIntent, flags, false);
        SafeParcelWriter.writeIBinder(parcel, 5, locationListener == null ? null : this.locationListener.asBinder(), false);
        SafeParcelWriter.writeIBinder(parcel, 6, fusedCallback == null ? null : fusedCallback.asBinder(), false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
