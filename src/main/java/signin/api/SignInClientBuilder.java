package signin.api;

import android.content.Context;
import android.os.Looper;

import api.Api;
import api.ApiCallbacks;
import common.ClientSettings;
import signin.internal.SignInClientImpl;

final class SignInClientBuilder extends Api.ClientBuilder {

    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientsettings, Object obj, ApiCallbacks.ConnectionCallbacks connectioncallbacks, ApiCallbacks.ConnectionFailedListener connectionfailedlistener) {
        SignInOptions signinoptions = (SignInOptions) obj;
        return new SignInClientImpl(context, looper, true, clientsettings, SignInClientImpl.buildSignInExtras(clientsettings), connectioncallbacks, connectionfailedlistener);
    }

    SignInClientBuilder() {
    }
}
