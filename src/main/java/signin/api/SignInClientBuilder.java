package signin.api;

import android.content.Context;
import android.os.Looper;

import api.Api;
import api.ApiConnection;
import api.common.ClientSettings;
import signin.internal.SignInClientImpl;

final class SignInClientBuilder extends Api.AbstractClientBuilder {

    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientsettings, Object obj, ApiConnection.ConnectionCallbacks connectioncallbacks, ApiConnection.ConnectionFailedListener connectionfailedlistener) {
        SignInOptions signinoptions = (SignInOptions) obj;
        return new SignInClientImpl(context, looper, true, clientsettings, SignInClientImpl.buildSignInExtras(clientsettings), connectioncallbacks, connectionfailedlistener);
    }

    SignInClientBuilder() {
    }
}
