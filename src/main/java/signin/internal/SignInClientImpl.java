/*
 * Sets up a GmsClient for the sign-in service: the overridden hooks supply the descriptor, the
 * start action, the minimum version and the request extras that GmsClient asks for, and
 * createServiceInterface turns the bound IBinder into an interface. The extras are fixed at
 * construction, and the callbacks are held only after setCallbacks is called.
 */
package signin.internal;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.internal.GmsClient;
import api.ApiConnection;
import api.common.ClientSettings;
import signin.api.SignInClient;

/**
 * The sign-in client: binds the Play services sign-in service and keeps the callbacks its
 * answers go to.
 */
public final class SignInClientImpl extends GmsClient implements SignInClient {

    /** The Play services version the app was built against (as LocationManagerClient.getMinApkVersion()). */
    public static final int CLIENT_VERSION = 11925000;

    /**
     * getGetServiceRequestExtraArgs returns this Bundle itself, so whatever the caller passed,
     * possibly from buildSignInExtras, goes with the service request.
     */
    private final Bundle signInExtras;
    /**
     * Starts null and is set only through setCallbacks.
     */
    private SignInCallbacks callbacks;

    public SignInClientImpl(Context context, Looper looper, boolean requireSignIn, ClientSettings clientSettings, Bundle signInExtras, ApiConnection.ConnectionCallbacks connectionCallbacks, ApiConnection.ConnectionFailedListener connectionFailedListener) {
        // Connection and failure events reach the two listeners through GmsClient; this class
        // keeps only the extras.
        super(context, looper, 44, clientSettings, connectionCallbacks, connectionFailedListener);
        this.signInExtras = signInExtras;
    }

    /** ClientSettings carries no sign-in options here, so the extras hold none. */
    public static Bundle buildSignInExtras(ClientSettings clientSettings) {
        return new Bundle();
    }

    @Override
    public void setCallbacks(SignInCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    protected Bundle getGetServiceRequestExtraArgs() {
        return signInExtras;
    }

    @Override
    protected String getServiceDescriptor() {
        return "com.google.android.gms.signin.internal.ISignInService";
    }

    @Override
    protected String getStartServiceAction() {
        return "com.google.android.gms.signin.service.START";
    }

    @Override
    public int getMinApkVersion() {
        return CLIENT_VERSION;
    }

    @Override
    protected IInterface createServiceInterface(IBinder binder) {
        // A null binder gives null rather than a proxy around nothing.
        if (binder == null) {
            return null;
        }
        // A binder that lives in this process returns its own object from queryLocalInterface, so
        // calls skip the proxy; a remote binder returns null and is wrapped in SignInServiceProxy.
        IInterface local = binder.queryLocalInterface(getServiceDescriptor());
        return local != null ? local : new SignInServiceProxy(binder);
    }
}
