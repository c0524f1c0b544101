// Stand-in for the Google Mobile Ads SDK (Play services ads), which is not served here.
package p0;

import android.app.Activity;
import android.content.Context;

import e0.f_2;
import e0.k_2;

/**
 * InterstitialAd. Loading (b) always fills at once; showing (e) has no UI: it reports shown, then
 * dismissed.
 */
public class a_2 {
    private k_2 callback;

    public static void b(Context context, String adUnitId, f_2 request, b_2 loadCallback) {
        loadCallback.b(new a_2());
    }

    public void c(k_2 cb) {
        callback = cb;
    }

    public void e(Activity activity) {
        if (callback != null) {
            callback.e();
            callback.b();
        }
    }
}
