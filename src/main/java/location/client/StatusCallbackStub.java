/*
 * Subclasses implement onResult; dispatchTransaction unpacks transaction 1 and calls it.
 */
package location.client;

import android.os.Parcel;

import binder.BinderStub;
import binder.ParcelUtils;

/**
 * The local end of a FusedLocationProviderCallback: transaction 1 carries a StatusResult.
 */
public abstract class StatusCallbackStub extends BinderStub implements FusedLocationProviderCallback {

    public StatusCallbackStub() {
        // Uses the same descriptor as FusedLocationProviderCallbackProxy.
        super("com.google.android.gms.location.internal.IFusedLocationProviderCallback");
    }

    @Override
    public abstract void onResult(StatusResult result);

    @Override
    protected final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        // Any other code returns false, which leaves the transaction unhandled here.
        if (code != 1) {
            return false;
        }
        // Reads the StatusResult with its CREATOR, the inverse of the proxy's writeParcelable.
        onResult(ParcelUtils.readParcelable(data, StatusResult.CREATOR));
        return true;
    }
}
