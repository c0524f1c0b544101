/*
 * Client declares only connect() in this stub, while the library's Api.Client also has
 * disconnect() and connection-state methods.
 */
package api;

import android.content.Context;
import android.os.Looper;

import api.common.ClientSettings;

/**
 * Stand-in for the Play services Api descriptor: names an API and holds the builder of its
 * client. The name and key identify the API in the real library; only the builder is used here.
 */
public final class Api {

    private final AbstractClientBuilder clientBuilder;

    public Api(String name, AbstractClientBuilder clientBuilder, ClientKey clientKey) {
        this.clientBuilder = clientBuilder;
    }

    public AbstractClientBuilder getClientBuilder() {
        return clientBuilder;
    }

    public interface ApiOptions {
    }

    public interface AnyClient {
    }

    /** A connection to the service behind an API. */
    public interface Client extends AnyClient {
        void connect();
    }

    public static final class ClientKey {
    }

    public abstract static class AbstractClientBuilder {
        public abstract Client buildClient(Context context, Looper looper, ClientSettings clientSettings,
                Object options, ApiConnection.ConnectionCallbacks callbacks,
                ApiConnection.ConnectionFailedListener failedListener);
    }
}
