package location.client;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import F0.h_2;

public abstract class LocationManagerClient extends h_2 {
    /**
     * Built during field initialisation, before clientName is set. The holder only stores the
     * reference, so this order is harmless.
     */
    protected final ServiceHolder serviceHolder = new ServiceHolderImpl(this);
    private final String clientName;

    public LocationManagerClient(Context context, Looper looper, api.ApiConnection.ConnectionCallbacks connectionCallbacks, api.ApiConnection.ConnectionFailedListener connectionFailedListener, String clientName, api.common.ClientSettings clientSettings) {
        super(context, looper, 23, clientSettings, connectionCallbacks, connectionFailedListener);
        this.clientName = clientName;
    }

    @Override
    protected Bundle A() {
        Bundle bundle = new Bundle();
        // Sent with the connection request under the key "client_name". It is null when no name
        // was given.
        bundle.putString("client_name", this.clientName);
        return bundle;
    }

    @Override
    protected String E() {
        // Must equal the descriptor checked in s(), or local binders would never be recognised.
        return "com.google.android.gms.location.internal.IGoogleLocationManagerService";
    }

    @Override
    protected String F() {
        return "com.google.android.location.internal.GoogleLocationManagerService.START";
    }

    @Override
    public int h() {
        return 11925000;
    }

    @Override
    protected IInterface s(IBinder iBinder) {
        // With no binder there is nothing to wrap, so callers get null.
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.location.internal.IGoogleLocationManagerService");
        // A same-process binder is returned directly. Any other binder is wrapped in a proxy.
        return queryLocalInterface instanceof LocationManagerService ? (LocationManagerService) queryLocalInterface : new LocationManagerServiceProxy(iBinder);
    }
}
