package app.location;

import location.client.BaseProxy;

import android.os.IBinder;

public final class LocationListenerProxy extends BaseProxy implements ILocationListener {
 LocationListenerProxy(IBinder binder) {
        // The descriptor matches the string that LocationListenerStub.asInterface queries.
        super(binder, "com.google.android.gms.location.ILocationListener");
    }
}
