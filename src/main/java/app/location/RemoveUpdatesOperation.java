/*
 * Unregisters a listener by its key. The connected client is cast to LocationServiceClient and
 * asked to remove updates, and the task is completed through the callback from
 * LocationClient.wrapCallback.
 */
package app.location;

import api.Api;
import location.client.FusedLocationProviderCallback;
import location.client.LocationServiceClient;
import tasks.CompletionSource;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.common.api.internal.UnregisterListenerMethod;

/**
 * Removes a location callback registration.
 */
final class RemoveUpdatesOperation extends UnregisterListenerMethod {

    private final LocationClient client;

    RemoveUpdatesOperation(LocationClient client, ListenerHolder.ListenerKey listenerKey) {
        super(listenerKey);
        this.client = client;
    }

    @Override
    protected final void unregisterListener(Api.AnyClient anyClient,
            CompletionSource completionSource)
            throws RemoteException {
        LocationServiceClient client = (LocationServiceClient) anyClient;
        // wrapCallback returns a BooleanResultCallback, so the task ends with true on status 0 and
        // with an exception otherwise.
        FusedLocationProviderCallback callback = this.client.wrapCallback(completionSource);
        try {
            client.removeUpdates(getListenerKey(), callback);
        } catch (RuntimeException e) {
            completionSource.setException(e);
        }
    }
}
