// Stand-in for the Google Mobile Ads SDK (Play services ads), which is not served here.
package e0;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

/**
 * AdView. Loading (b) always fills: the view becomes a plain grey placeholder of the ad size and
 * the listener hears onAdLoaded.
 */
public class h_2 extends FrameLayout {
    private g_2 adSize;
    private c_2 listener;

    public h_2(Context context) {
        super(context);
    }

    public void setAdSize(g_2 size) {
        adSize = size;
    }

    public void setAdUnitId(String id) {
    }

    public void setAdListener(c_2 l) {
        listener = l;
    }

    public void b(f_2 request) {
        float density = getResources().getDisplayMetrics().density;
        setMinimumHeight((int) (adSize.heightDp * density));
        setBackgroundColor(Color.LTGRAY);
        if (listener != null) {
            listener.i();
        }
    }
}
