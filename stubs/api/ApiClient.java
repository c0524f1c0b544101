/*
 * Builds the client on the application's main looper, where Play services' GoogleApiManager uses
 * its own handler thread, and never disconnects it. A failed connection also drops the client, so
 * the next registration builds and connects a new one.
 */
package api;

import android.content.Context;
import android.os.Bundle;

import java.util.LinkedHashMap;
import java.util.Map;

import api.common.ClientSettings;
import api.support.ExceptionMapper;
import common.ConnectionStatus;
import tasks.CompletionSource;
import tasks.ResultTask;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.RegisterListenerMethod;
import com.google.android.gms.common.api.internal.UnregisterListenerMethod;

/**
 * Stand-in for the Play services API client base (GoogleApi): builds the API's client on the
 * main looper, connects it, and runs listener registrations once connected. Each registration
 * completes its own task; a failed connection fails the waiting ones through the mapper.
 */
public class ApiClient implements ApiConnection.ConnectionCallbacks, ApiConnection.ConnectionFailedListener {

    private final Context context;
    private final Api api;
    private final Object options;
    private final ExceptionMapper exceptionMapper;
    private final Map<RegisterListenerMethod, CompletionSource> waiting = new LinkedHashMap<>();
    private Api.Client client;
    private boolean connected;

    public ApiClient(Context context, Api api, Object options, ExceptionMapper exceptionMapper) {
        this.context = context.getApplicationContext();
        this.api = api;
        this.options = options;
        this.exceptionMapper = exceptionMapper;
    }

    /** The unregister method is what the real client runs on removal; nothing removes here. */
    protected ResultTask registerListener(RegisterListenerMethod register, UnregisterListenerMethod unregister) {
        CompletionSource source = new CompletionSource();
        if (connected) {
            register.run(client, source);
        } else {
            waiting.put(register, source);
            if (client == null) {
                client = api.getClientBuilder().buildClient(context, context.getMainLooper(),
                        new ClientSettings(), options, this, this);
                client.connect();
            }
        }
        return source.getTask();
    }

    @Override
    public void onConnected(Bundle connectionHint) {
        connected = true;
        for (Map.Entry<RegisterListenerMethod, CompletionSource> e : waiting.entrySet()) {
            e.getKey().run(client, e.getValue());
        }
        waiting.clear();
    }

    @Override
    public void onConnectionSuspended(int cause) {
        // The binding stays; the client reports onConnected again when the service is back.
        connected = false;
    }

    @Override
    public void onConnectionFailed(ConnectionStatus status) {
        client = null;
        for (CompletionSource source : waiting.values()) {
            source.setException(exceptionMapper.getException(new Status(status.getErrorCode(), null)));
        }
        waiting.clear();
    }
}
