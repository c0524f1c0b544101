/*
 * Binder proxy for ILocationListener that adds no methods of its own, only the interface
 * descriptor.
 */
package app.location;

import ipc.RemoteProxy;

import android.os.IBinder;

public final class LocationListenerProxy extends RemoteProxy implements ILocationListener {
 LocationListenerProxy(IBinder binder) {
        super(binder, "com.google.android.gms.location.ILocationListener");
    }
}
