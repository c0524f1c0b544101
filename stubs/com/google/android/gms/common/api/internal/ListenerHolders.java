package com.google.android.gms.common.api.internal;

import android.os.Looper;

/**
 * Stand-in for the Play services listener holder factory.
 */
public final class ListenerHolders {

    public static ListenerHolder createListenerHolder(Object listener, Looper looper, String tag) {
        return new ListenerHolder(listener, looper, tag);
    }
}
