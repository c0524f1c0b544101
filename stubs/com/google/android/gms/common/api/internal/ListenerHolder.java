package com.google.android.gms.common.api.internal;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Play services listener holder: keeps a listener and calls it on its looper.
 */
public final class ListenerHolder {

    private final Handler handler;
    private final Object listener;
    private final ListenerKey listenerKey;

    ListenerHolder(Object listener, Looper looper, String tag) {
        this.handler = new Handler(looper);
        this.listener = listener;
        this.listenerKey = new ListenerKey(listener, tag);
    }

    public ListenerKey getListenerKey() {
        return listenerKey;
    }

    /** Posts the notifier to the holder's looper, where it gets the listener. */
    public void notifyListener(final Notifier notifier) {
        // Always calls the notifier, while the real holder can be cleared and then tells the
        // notifier that it failed.
        handler.post(new Runnable() {
            @Override
            public void run() {
                notifier.notifyListener(listener);
            }
        });
    }

    public interface Notifier {
        void notifyListener(Object listener);
    }

    /** Names one listener object (by identity) under a tag. */
    public static final class ListenerKey {
        private final Object listener;
        private final String tag;

        ListenerKey(Object listener, String tag) {
            this.listener = listener;
            this.tag = tag;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof ListenerKey && ((ListenerKey) o).listener == listener
                    && ((ListenerKey) o).tag.equals(tag);
        }

        @Override
        public int hashCode() {
            return System.identityHashCode(listener) * 31 + tag.hashCode();
        }
    }
}
