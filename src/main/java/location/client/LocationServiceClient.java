/*
 * Keeps one LocationCallbackTransport per listener key. requestUpdates creates or reuses the
 * transport and sends its binder with operation 1. removeUpdates takes it out of the map and sends
 * the same binder with operation 2. Both calls reach the service through serviceHolder, inherited
 * from LocationManagerClient.
 */
package location.client;

import android.content.Context;
import android.os.Looper;
import android.os.RemoteException;

import api.ApiConnection;
import api.common.ClientSettings;

import com.google.android.gms.common.api.internal.ListenerHolder;

import java.util.HashMap;
import java.util.Map;

/**
 * The connected location client: registers location callbacks with the location service, one
 * transport per listener key, and removes them again by key.
 */
public final class LocationServiceClient extends LocationManagerClient {

    /**
     * Guarded by synchronizing on the map itself; the remote calls are made outside that lock.
     */
    private final Map<ListenerHolder.ListenerKey, LocationCallbackTransport> transports = new HashMap<>();

    public LocationServiceClient(Context context, Looper looper, ApiConnection.ConnectionCallbacks connectionCallbacks, ApiConnection.ConnectionFailedListener connectionFailedListener, String clientName, ClientSettings clientSettings) {
        super(context, looper, connectionCallbacks, connectionFailedListener, clientName, clientSettings);
    }

    public void requestUpdates(LocationRequestInternal request, ListenerHolder holder, FusedLocationProviderCallback callback) throws RemoteException {
        LocationCallbackTransport transport;
        // Reusing an existing transport means repeated requests for one listener send the same
        // binder, the one removeUpdates later sends again.
        synchronized (transports) {
            transport = transports.get(holder.getListenerKey());
            if (transport == null) {
                transport = new LocationCallbackTransport(holder);
                transports.put(holder.getListenerKey(), transport);
            }
        }
        // The map entry stays in place even if this remote call throws.
        service().updateLocationRequest(new LocationRequestUpdateData(1, request, transport.asBinder(), null, null, callback.asBinder()));
    }

    public void removeUpdates(ListenerHolder.ListenerKey key, FusedLocationProviderCallback callback) throws RemoteException {
        LocationCallbackTransport transport;
        synchronized (transports) {
            // Removed before the remote call, so the entry is gone even if that call throws.
            transport = transports.remove(key);
        }
        if (transport == null) {
            // A key that was never registered, or was already removed, fails here without
            // contacting the service.
            throw new IllegalArgumentException("No location updates registered for " + key);
        }
        service().updateLocationRequest(new LocationRequestUpdateData(2, null, transport.asBinder(), null, null, callback.asBinder()));
    }

    private LocationManagerService service() {
        return (LocationManagerService) serviceHolder.getService();
    }
}
