// Stand-in for the Google Mobile Ads SDK (Play services ads), which is not served here.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

/**
 * Loading always fills: the view becomes a plain grey placeholder of the ad size and the listener
 * hears onAdLoaded.
 */
public class AdView extends FrameLayout {
    private AdSize adSize;
    private AdListener listener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize size) {
        adSize = size;
    }

    public void setAdUnitId(String id) {
    }

    public void setAdListener(AdListener l) {
        listener = l;
    }

    /**
     * Calls onAdLoaded at once, inside this call, while the real SDK loads over the network and
     * calls the listener later.
     */
    public void loadAd(AdRequest request) {
        float density = getResources().getDisplayMetrics().density;
        setMinimumHeight((int) (adSize.heightDp * density));
        setBackgroundColor(Color.LTGRAY);
        if (listener != null) {
            listener.onAdLoaded();
        }
    }
}
