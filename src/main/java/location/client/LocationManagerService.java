/*
 * One-method binder interface implemented by LocationManagerServiceProxy. LocationServiceClient
 * calls it with operation 1 to register and 2 to remove.
 */
package location.client;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * The Play services location service as its client sees it: location update registrations and
 * removals go through updateLocationRequest.
 */
public interface LocationManagerService extends IInterface {

    void updateLocationRequest(LocationRequestUpdateData data) throws RemoteException;
}
