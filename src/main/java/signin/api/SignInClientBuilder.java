package signin.api;

import android.content.Context;
import android.os.Looper;

import api.Api;
import api.ApiConnection;
import api.common.ClientSettings;
import signin.internal.SignInClientImpl;

final class SignInClientBuilder extends Api.AbstractClientBuilder {

    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object options, ApiConnection.ConnectionCallbacks connectionCallbacks, ApiConnection.ConnectionFailedListener connectionFailedListener) {
        SignInOptions signInOptions = (SignInOptions) options;
        return new SignInClientImpl(context, looper, true, clientSettings, SignInClientImpl.buildSignInExtras(clientSettings), connectionCallbacks, connectionFailedListener);
    }

    SignInClientBuilder() {
    }
}
