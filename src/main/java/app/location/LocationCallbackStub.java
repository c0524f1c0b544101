/*
 * Receives ILocationCallback transactions: subclasses implement the two callbacks, and
 * dispatchTransaction reads the parcel and calls the matching one.
 */
package app.location;

import binder.BinderStub;
import binder.ParcelUtils;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationResult;

public abstract class LocationCallbackStub
        extends BinderStub
        implements ILocationCallback {

    public LocationCallbackStub() {
        super("com.google.android.gms.location.ILocationCallback");
    }

    /**
     * Cast an IBinder object into an ILocationCallback interface, generating a
     * proxy if needed.
     */
    public static ILocationCallback asInterface(IBinder binder) {
        // A null binder gives a null interface.
        if (binder == null) {
            return null;
        }
        IInterface iin = binder.queryLocalInterface("com.google.android.gms.location.ILocationCallback");
        // In the same process the local object is returned directly; otherwise calls go through a
        // new proxy.
        if (iin instanceof ILocationCallback) {
            return (ILocationCallback) iin;
        }
        return new LocationCallbackProxy(binder);
    }

    @Override
    protected final boolean dispatchTransaction(int type,
            Parcel source, Parcel sink, int flags) {

        // Code 1 reads a LocationResult and code 2 a LocationAvailability. Any other code returns
        // false, so the transaction is reported as not handled.
        switch (type) {
            case 1: {
                onLocationResult(ParcelUtils.readParcelable(source, LocationResult.CREATOR));
                return true;
            }
            case 2: {
                onLocationAvailability(ParcelUtils.readParcelable(source, LocationAvailability.CREATOR));
                return true;
            }
            default: {
                return false;
            }
        }
    }
}
