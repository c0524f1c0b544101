package signin.api;

import android.content.Context;
import android.os.Looper;

import api.Api;
import api.ApiCallbacks;
import common.ClientSettings;
import signin.internal.SignInClientImpl;

final class SignInFallbackBuilder extends Api.ClientBuilder {

    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientsettings, Object obj, ApiCallbacks.ConnectionCallbacks connectioncallbacks, ApiCallbacks.ConnectionFailedListener connectionfailedlistener) {
        android.support.v4.media.session.b_2.a(obj);
        int clientVersion = SignInClientImpl.CLIENT_VERSION;
        throw null;
    }

    SignInFallbackBuilder() {
    }
}
