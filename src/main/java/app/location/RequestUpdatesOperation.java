/*
 * Registers a location listener. LocationClient.requestLocationUpdates builds this operation with
 * the request and the listener holder. Once connected, it asks the LocationServiceClient for
 * updates and completes the task from the status the service returns.
 */
package app.location;

import api.Api;
import location.client.LocationRequestInternal;
import location.client.LocationServiceClient;
import tasks.CompletionSource;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.common.api.internal.RegisterListenerMethod;

/**
 * Registers a location callback with the location service.
 */
final class RequestUpdatesOperation extends RegisterListenerMethod {

    private final LocationRequestInternal locationRequest;
    private final ListenerHolder listenerHolder;

    RequestUpdatesOperation(LocationClient client,
            ListenerHolder key, LocationRequestInternal locationRequest,
            ListenerHolder listenerHolder) {

        // The holder is passed on as the registration key; LocationClient supplies the same holder
        // here and as listenerHolder.
        super(key);
        this.locationRequest = locationRequest;
        this.listenerHolder = listenerHolder;
    }

    @Override
    protected final void registerListener(
            Api.AnyClient anyClient,
            CompletionSource completionSource)
            throws RemoteException {

        final LocationServiceClient client = (LocationServiceClient) anyClient;
        // StatusCallbackAdapter hands the service's status to TaskHelper, which completes the
        // task.
        LocationClient.StatusCallbackAdapter statusCallback = new LocationClient.StatusCallbackAdapter(completionSource);
        // Unlike removal, exceptions from this call are not caught here and propagate to the
        // caller.
        client.requestUpdates(locationRequest, listenerHolder, statusCallback);
    }
}
