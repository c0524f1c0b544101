/*
 * Base class for local ILocationListener receivers. asInterface returns the local object for a
 * binder in this process, wraps any other binder in a LocationListenerProxy, and returns null for
 * a null binder.
 */
package app.location;

import binder.BinderStub;

import android.os.IBinder;
import android.os.IInterface;

public abstract class LocationListenerStub extends BinderStub
        implements ILocationListener {

    public static ILocationListener asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface iin = binder.queryLocalInterface("com.google.android.gms.location.ILocationListener");
        if (iin instanceof ILocationListener) {
            return (ILocationListener) iin;
        }
        return new LocationListenerProxy(binder);
    }

    protected LocationListenerStub() {
        super("com.google.android.gms.location.ILocationListener");
    }
}
