/*
 * Passes ServiceHolder calls on to the owning LocationManagerClient. getService casts the result
 * to LocationManagerService, so any other interface type throws ClassCastException.
 */
package location.client;

import android.os.IInterface;

final class ServiceHolderImpl implements ServiceHolder {

    private final LocationManagerClient owner;

    ServiceHolderImpl(LocationManagerClient owner) {
        this.owner = owner;
    }

    @Override
    public void disconnect() {
        owner.disconnect();
    }

    @Override
    public IInterface getService() {
        return (LocationManagerService) owner.getService();
    }
}
