package signin.internal;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import F0.h_2;
import api.ApiConnection;
import api.common.ClientSettings;
import signin.api.SignInClient;

/**
 * The sign-in client: binds the Play services sign-in service and keeps the callbacks its
 * answers go to.
 */
public final class SignInClientImpl extends h_2 implements SignInClient {

    /** The Play services version the app was built against (as LocationManagerClient.h()). */
    public static final int CLIENT_VERSION = 11925000;

    private final Bundle signInExtras;
    private SignInCallbacks callbacks;

    public SignInClientImpl(Context context, Looper looper, boolean requireSignIn, ClientSettings clientSettings, Bundle signInExtras, ApiConnection.ConnectionCallbacks connectionCallbacks, ApiConnection.ConnectionFailedListener connectionFailedListener) {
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
    protected Bundle A() {
        return signInExtras;
    }

    @Override
    protected String E() {
        return "com.google.android.gms.signin.internal.ISignInService";
    }

    @Override
    protected String F() {
        return "com.google.android.gms.signin.service.START";
    }

    @Override
    public int h() {
        return CLIENT_VERSION;
    }

    @Override
    protected IInterface s(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(E());
        return local != null ? local : new SignInServiceProxy(binder);
    }
}
