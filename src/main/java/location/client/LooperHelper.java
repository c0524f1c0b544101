/*
 * Resolves the delivery looper. Looper.myLooper() returns null on a thread without a looper, so
 * the result can be null.
 */
package location.client;

import android.os.Looper;

/**
 * Picks the looper that location callbacks are delivered on.
 */
public final class LooperHelper {

    /** The given looper, or the calling thread's looper when none is given. */
    public static Looper resolve(Looper looper) {
        return looper != null ? looper : Looper.myLooper();
    }
}
