package signin.api;

import api.Api;

import com.google.android.gms.common.api.Scope;

public abstract class SignInApis {

    public static final Api.ClientKey clientKey = new Api.ClientKey();
    public static final Api.ClientKey internalClientKey = new Api.ClientKey();
    public static final Api.AbstractClientBuilder clientBuilder = new SignInClientBuilder();
    static final Api.AbstractClientBuilder internalClientBuilder = new SignInFallbackBuilder();
    public static final Scope profileScope = new Scope("profile");
    public static final Scope emailScope = new Scope("email");
    public static final Api signInApi = new Api("SignIn.API", clientBuilder, clientKey);
    public static final Api signInInternalApi = new Api("SignIn.INTERNAL_API", internalClientBuilder, internalClientKey);
}
