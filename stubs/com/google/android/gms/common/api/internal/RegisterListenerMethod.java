package com.google.android.gms.common.api.internal;

import android.os.RemoteException;

import api.Api;
import tasks.CompletionSource;

/**
 * Stand-in for the Play services listener registration: what the API client runs, once
 * connected, to register the holder's listener with the service.
 */
public abstract class RegisterListenerMethod {

    /** The real class keeps the holder to register it again after a reconnect. */
    protected RegisterListenerMethod(ListenerHolder holder) {
    }

    /** Runs the registration; a failure fails the task. */
    public final void run(Api.AnyClient client, CompletionSource completionSource) {
        try {
            registerListener(client, completionSource);
        } catch (RemoteException | RuntimeException e) {
            completionSource.setException(e);
        }
    }

    protected abstract void registerListener(Api.AnyClient client, CompletionSource completionSource)
            throws RemoteException;
}
