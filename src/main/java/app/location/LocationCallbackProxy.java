package app.location;

import location.client.BaseProxy;

import android.os.IBinder;

public final class LocationCallbackProxy extends BaseProxy implements ILocationCallback {

	 LocationCallbackProxy(IBinder binder) {
        // Uses the same descriptor as LocationCallbackStub so both ends refer to the same
        // interface.
        super(binder, "com.google.android.gms.location.ILocationCallback");
    }
}
