/*
 * Supplies the builder that LocationServices registers for its Api, creating one
 * LocationServiceClient for each connection request.
 */
package app.location;

import api.Api;
import api.ApiConnection;
import api.common.ClientSettings;
import location.client.LocationServiceClient;

import android.content.Context;
import android.os.Looper;

/**
 * Builds the client that connects to the location service.
 */
final class ClientFactory extends Api.AbstractClientBuilder {

    ClientFactory() {
    }

    @Override
    public final Api.Client buildClient(Context context,
        Looper looper, ClientSettings clientSettings, Object options,
        ApiConnection.ConnectionCallbacks callbacks, ApiConnection.ConnectionFailedListener failedListener) {

        // The options argument is not passed on; the connection callbacks and failure listener go
        // straight to the client, which is tagged "locationServices".
        return new LocationServiceClient(context, looper, callbacks, failedListener,
                "locationServices", clientSettings);
    }
}
