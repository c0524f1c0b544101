/*
 * Sends updateLocationRequest as a single binder transaction carrying the written data parcelable.
 */
package location.client;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import binder.ParcelUtils;
import ipc.RemoteProxy;

/**
 * Calls a LocationManagerService in another process.
 */
final class LocationManagerServiceProxy extends RemoteProxy implements LocationManagerService {

    /** Transaction code of updateLocationRequest in the service interface. */
    private static final int UPDATE_LOCATION_REQUEST = 59;

    LocationManagerServiceProxy(IBinder binder) {
        // The interface descriptor that RemoteProxy is given together with the remote binder.
        super(binder, "com.google.android.gms.location.internal.IGoogleLocationManagerService");
    }

    @Override
    public void updateLocationRequest(LocationRequestUpdateData data) throws RemoteException {
        Parcel request = obtainRequest();
        ParcelUtils.writeParcelable(request, data);
        // Only the call's completion matters, so the reply is recycled unread.
        transactAndRead(UPDATE_LOCATION_REQUEST, request).recycle();
    }
}
