/*
 * Connects to the location manager service through GmsClient. It supplies the service descriptor,
 * the start action, a minimum APK version and the client name sent as an extra argument.
 * createServiceInterface turns the bound binder into a LocationManagerService, using the local
 * object when one exists and a proxy otherwise. The serviceHolder field gives callers a
 * ServiceHolder view that forwards to this client.
 */
package location.client;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.internal.GmsClient;

public abstract class LocationManagerClient extends GmsClient {
    /**
     * The holder is built during field initialization with this, before subclass constructors run;
     * ServiceHolderImpl only stores the reference.
     */
    protected final ServiceHolder serviceHolder = new ServiceHolderImpl(this);
    private final String clientName;

    public LocationManagerClient(Context context, Looper looper, api.ApiConnection.ConnectionCallbacks connectionCallbacks, api.ApiConnection.ConnectionFailedListener connectionFailedListener, String clientName, api.common.ClientSettings clientSettings) {
        super(context, looper, 23, clientSettings, connectionCallbacks, connectionFailedListener);
        this.clientName = clientName;
    }

    @Override
    protected Bundle getGetServiceRequestExtraArgs() {
        Bundle bundle = new Bundle();
        // Sent under the key client_name with the service request; a null name is stored as null.
        bundle.putString("client_name", this.clientName);
        return bundle;
    }

    @Override
    protected String getServiceDescriptor() {
        // Must equal the descriptor checked in createServiceInterface(), or local binders would never be recognised.
        return "com.google.android.gms.location.internal.IGoogleLocationManagerService";
    }

    @Override
    protected String getStartServiceAction() {
        return "com.google.android.location.internal.GoogleLocationManagerService.START";
    }

    @Override
    public int getMinApkVersion() {
        return 11925000;
    }

    @Override
    protected IInterface createServiceInterface(IBinder binder) {
        // A null binder gives no interface.
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface("com.google.android.gms.location.internal.IGoogleLocationManagerService");
        // When the binder lives in the same process, its local object is used directly; otherwise
        // calls go through a proxy that wraps the binder.
        return local instanceof LocationManagerService ? (LocationManagerService) local : new LocationManagerServiceProxy(binder);
    }
}
