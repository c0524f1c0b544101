/*
 * Bridges the service's callbacks to the app. Each incoming call is wrapped in a
 * ListenerHolder.Notifier, and the holder runs it against its listener. LocationServiceClient
 * creates one transport per listener key and sends its binder to the service.
 */
package location.client;

import app.location.LocationCallback;
import app.location.LocationCallbackStub;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationResult;

/**
 * What the location service calls back: passes each call to the app's LocationCallback through
 * its holder, on the holder's looper.
 */
final class LocationCallbackTransport extends LocationCallbackStub {

    /**
     * Holds the app's LocationCallback; the transport reaches the listener only through the
     * notifiers it passes here.
     */
    private final ListenerHolder holder;

    LocationCallbackTransport(ListenerHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onLocationResult(final LocationResult result) {
        // result is final so the anonymous notifier can still use it when the holder delivers
        // later.
        holder.notifyListener(new ListenerHolder.Notifier() {
            @Override
            public void notifyListener(Object listener) {
                ((LocationCallback) listener).onLocationResult(result);
            }
        });
    }

    @Override
    public void onLocationAvailability(final LocationAvailability availability) {
        holder.notifyListener(new ListenerHolder.Notifier() {
            @Override
            public void notifyListener(Object listener) {
                ((LocationCallback) listener).onLocationAvailability(availability);
            }
        });
    }
}
