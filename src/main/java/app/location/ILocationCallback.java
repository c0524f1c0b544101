/*
 * Binder interface for delivering location results and availability changes; LocationCallbackStub
 * receives the calls and LocationCallbackProxy sends them.
 */
package app.location;

import android.os.IInterface;

import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationResult;

public interface ILocationCallback
        extends IInterface {

    void onLocationResult(LocationResult data);

    void onLocationAvailability(LocationAvailability data);
}
