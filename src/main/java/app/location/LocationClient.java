package app.location;

import api.ApiClient;
import api.support.ExceptionMapper;
import api.support.TaskHelper;
import location.client.FusedLocationProviderCallback;
import location.client.LocationRequestInternal;
import location.client.LooperHelper;
import location.client.StatusCallbackStub;
import location.client.StatusResult;
import tasks.CompletionSource;
import tasks.ResultTask;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.common.api.internal.ListenerHolders;
import com.google.android.gms.location.LocationRequest;

/**
 * An API for interacting with the location services.
 * 
 * <p>At a low level, you can make location requests and be informed of location
 * updates using {@link #requestLocationUpdates(LocationRequest, LocationCallback,
 * android.os.Looper)}.
 * 
 */
public class LocationClient extends ApiClient {
	
	public LocationClient(Context context) {
		// Binds this client to LocationServices.locationApi, whose builder is ClientFactory. No
		// options object is passed.
		super(context, LocationServices.locationApi, null, new ExceptionMapper());
	}
    
    /**
     * RemoveUpdatesOperation uses this. The returned callback completes the task with true only
     * for status code 0, and with an exception otherwise.
     */
    final FusedLocationProviderCallback wrapCallback(
            final CompletionSource completionSource) {
        return new BooleanResultCallback(this, completionSource);
    }

    /**
     * Requests location updates with the given {@link LocationRequest}.
     *
     * @param request The {@link LocationRequest} object specifying the desired location updates.
     * @param callback The callback on which callbacks will be delivered.
     * @param looper The {@link android.os.Looper} on which to deliver callbacks.
     *
     * @return A {@link ResultTask} which can be used to track when the location updates have
     *         been successfully requested.
     */
    public ResultTask requestLocationUpdates(
            LocationRequest request,
            LocationCallback callback,
            Looper looper) {

        final LocationRequestInternal internalRequest = LocationRequestInternal.fromRequest(request);
        // The holder delivers callbacks on the resolved looper. Its listener key is what
        // RemoveUpdatesOperation later uses to unregister.
        final ListenerHolder holder = ListenerHolders.createListenerHolder(
                callback, LooperHelper.resolve(looper), LocationCallback.class.getSimpleName());

        // The same holder goes in twice: once as the registration key and once as the listener
        // sent to the service.
        return registerListener(
                new RequestUpdatesOperation(this, holder, internalRequest, holder),
                new RemoveUpdatesOperation(this, holder.getListenerKey()));
    }
    
    /**
     * Completes the task from the status delivered by the location service.
     */
    final static class StatusCallbackAdapter
            extends StatusCallbackStub {

        private final CompletionSource completionSource;

        public StatusCallbackAdapter(CompletionSource completionSource) {
            this.completionSource = completionSource;
        }

        @Override
        public final void onResult(StatusResult result) {
            // This adapter adds no status handling of its own; TaskHelper decides how the task
            // completes.
            TaskHelper.completeWithStatus(result.getStatus(), this.completionSource);
        }
    }
}
