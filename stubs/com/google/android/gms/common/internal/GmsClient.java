package com.google.android.gms.common.internal;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import api.Api;
import api.ApiConnection;
import api.common.ClientSettings;
import common.ConnectionStatus;

/**
 * Stand-in for the Play services bound-service client base (GmsClient). connect() binds the
 * service's start action with the request extras; the bound binder is turned into the service
 * interface, and the callbacks run on the client's looper. getService() gives the service,
 * disconnect() unbinds. There is no broker handshake and no check against getMinApkVersion().
 */
public abstract class GmsClient implements Api.Client {

    private final Context context;
    private final Handler handler;
    private final ApiConnection.ConnectionCallbacks callbacks;
    private final ApiConnection.ConnectionFailedListener failedListener;
    private IInterface service;

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, final IBinder binder) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    service = createServiceInterface(binder);
                    if (service == null) {
                        failedListener.onConnectionFailed(new ConnectionStatus(ConnectionStatus.SERVICE_MISSING));
                    } else {
                        callbacks.onConnected(null);
                    }
                }
            });
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    service = null;
                    callbacks.onConnectionSuspended(1);
                }
            });
        }
    };

    /** serviceId and clientSettings go to the Play services broker, which this stand-in skips. */
    protected GmsClient(Context context, Looper looper, int serviceId, ClientSettings clientSettings,
            ApiConnection.ConnectionCallbacks callbacks, ApiConnection.ConnectionFailedListener failedListener) {
        this.context = context;
        this.handler = new Handler(looper);
        this.callbacks = callbacks;
        this.failedListener = failedListener;
    }

    @Override
    public void connect() {
        Intent intent = new Intent(getStartServiceAction()).setPackage("com.google.android.gms").putExtras(getGetServiceRequestExtraArgs());
        if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
            failedListener.onConnectionFailed(new ConnectionStatus(ConnectionStatus.SERVICE_MISSING));
        }
    }

    /** Disconnects: forgets the service and unbinds. */
    public void disconnect() {
        service = null;
        context.unbindService(connection);
    }

    /** The connected service. */
    public IInterface getService() {
        if (service == null) {
            throw new IllegalStateException("Not connected. Call connect() and wait for onConnected() to be called.");
        }
        return service;
    }

    /** Extras sent with the connection request. */
    protected abstract Bundle getGetServiceRequestExtraArgs();

    /** Descriptor of the service interface. */
    protected abstract String getServiceDescriptor();

    /** Action that starts the service. */
    protected abstract String getStartServiceAction();

    /** Lowest Play services version the client needs. */
    public abstract int getMinApkVersion();

    /** The service interface for a bound binder, or null. */
    protected abstract IInterface createServiceInterface(IBinder binder);
}
