package signin.api;

import api.Api;
import signin.internal.SignInCallbacks;

public interface SignInClient extends Api.Client {

    void connect();

    void setCallbacks(SignInCallbacks callbacks);
}
