/*
 * Loads a standard-size banner for one of four ad unit keys, picked by the type given at
 * construction. Nothing is loaded when the shared AdsManager says ads cannot be requested. Each
 * loadBanner call builds a new AdView. On a successful load, the listener places that view in the
 * activity's adContainer frame layout, makes the frame visible and replaces whatever the frame
 * held before.
 */
package ads.manager;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import vn.privaza.lichviet.R;

public class BannerAdLoader {
    private AdView adView;
    private int adType;

    public BannerAdLoader(int adType) {
        this.adType = adType;
    }

    /**
     * Example: adType 3 returns AdConfig.getKeyNine(). Any type outside 1 to 4 returns null, and
     * that null is then passed to setAdUnitId.
     */
    private String getAdUnitId(int adType) {
        switch (adType) {
            case 1:
                return AdConfig.getKeySeven();
            case 2:
                return AdConfig.getKeyEight();
            case 3:
                return AdConfig.getKeyNine();
            case 4:
                return AdConfig.getKeyTen();
            default:
                return null;
        }
    }

    public void loadBanner(Activity activity) {
        if (!AdConfig.instance.canRequestAds()) {
            return;
        }
        AdRequest adRequest = new AdRequest.Builder().build();
        adView = new AdView(activity);
        // The listener adds the view it was set on, even if a later call has replaced adView.
        final AdView loadingView = adView;
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(getAdUnitId(adType));


        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                FrameLayout adContainer = activity.findViewById(R.id.adContainer);
                // If the activity's layout has no adContainer, the loaded banner is simply not
                // shown.
                if (adContainer == null)  return;
                adContainer.setVisibility(View.VISIBLE);
                // Clearing first keeps at most one banner in the container when loadBanner is
                // called again.
                adContainer.removeAllViews();
                adContainer.addView(loadingView);
            }
        });


        adView.loadAd(adRequest);
    }
}
