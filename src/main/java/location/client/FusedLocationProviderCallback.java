/*
 * One-method binder interface, implemented locally by StatusCallbackStub and remotely by
 * FusedLocationProviderCallbackProxy.
 */
package location.client;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Receives the status of a location update request from the location service.
 */
public interface FusedLocationProviderCallback extends IInterface {

    void onResult(StatusResult result) throws RemoteException;
}
