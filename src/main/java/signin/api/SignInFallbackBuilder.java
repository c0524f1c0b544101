package signin.api;

import android.content.Context;
import android.os.Looper;

import api.Api;
import api.ApiConnection;
import api.common.ClientSettings;
import signin.internal.SignInClientImpl;

final class SignInFallbackBuilder extends Api.AbstractClientBuilder {

    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object options, ApiConnection.ConnectionCallbacks connectionCallbacks, ApiConnection.ConnectionFailedListener connectionFailedListener) {
        int clientVersion = SignInClientImpl.CLIENT_VERSION;
        throw null;
    }

    SignInFallbackBuilder() {
    }
}
