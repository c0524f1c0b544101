package api;

import android.os.Bundle;

import common.ConnectionStatus;

/**
 * Stand-in for the Play services connection callbacks of an API client.
 */
public interface ApiConnection {

    interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    interface ConnectionFailedListener {
        void onConnectionFailed(ConnectionStatus status);
    }
}
