/*
 * Sends ILocationCallback calls across a binder. Each method writes its parcelable into a request
 * and transacts it, with code 1 for results and 2 for availability, matching what
 * LocationCallbackStub dispatches.
 */
package app.location;

import binder.ParcelUtils;
import ipc.RemoteProxy;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationResult;

public final class LocationCallbackProxy extends RemoteProxy implements ILocationCallback {

	 LocationCallbackProxy(IBinder binder) {
        // Uses the same descriptor string as LocationCallbackStub.
        super(binder, "com.google.android.gms.location.ILocationCallback");
    }

    @Override
    public void onLocationResult(LocationResult data) {
        send(1, data);
    }

    @Override
    public void onLocationAvailability(LocationAvailability data) {
        send(2, data);
    }

    // Transaction codes as in LocationCallbackStub.dispatchTransaction.
    private void send(int code, Parcelable data) {
        Parcel request = obtainRequest();
        ParcelUtils.writeParcelable(request, data);
        try {
            // The reply parcel is recycled unread. A RemoteException is rethrown unchecked because
            // the interface methods declare none.
            transactAndRead(code, request).recycle();
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }
}
