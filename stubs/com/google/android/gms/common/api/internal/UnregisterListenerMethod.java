package com.google.android.gms.common.api.internal;

import android.os.RemoteException;

import api.Api;
import tasks.CompletionSource;

/**
 * Stand-in for the Play services listener removal: unregisters the listener named by its key.
 */
public abstract class UnregisterListenerMethod {

    private final ListenerHolder.ListenerKey listenerKey;

    protected UnregisterListenerMethod(ListenerHolder.ListenerKey listenerKey) {
        this.listenerKey = listenerKey;
    }

    public ListenerHolder.ListenerKey getListenerKey() {
        return listenerKey;
    }

    protected abstract void unregisterListener(Api.AnyClient client, CompletionSource completionSource)
            throws RemoteException;
}
