/*
 * Marshals onResult into one binder call by writing the StatusResult into a fresh request parcel.
 */
package location.client;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import binder.ParcelUtils;
import ipc.RemoteProxy;

/**
 * Calls a FusedLocationProviderCallback in another process; transaction 1 is onResult, as in
 * StatusCallbackStub.
 */
final class FusedLocationProviderCallbackProxy extends RemoteProxy implements FusedLocationProviderCallback {

    FusedLocationProviderCallbackProxy(IBinder binder) {
        // The same descriptor StatusCallbackStub gives BinderStub, so both ends name one
        // interface.
        super(binder, "com.google.android.gms.location.internal.IFusedLocationProviderCallback");
    }

    @Override
    public void onResult(StatusResult result) throws RemoteException {
        Parcel request = obtainRequest();
        ParcelUtils.writeParcelable(request, result);
        // No reply data is used, so the returned parcel is recycled at once.
        transactAndRead(1, request).recycle();
    }
}
