package ads.manager;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import e0.c_2;
import e0.f_2;
import e0.g_2;
import e0.h_2;

import vn.privaza.lichviet.R;

public class BannerAdLoader {
    private h_2 adView;
    private int adType;

    public BannerAdLoader(int adType) {
        this.adType = adType;
    }

    /**
     * Types 1 to 4 map to keySeven through keyTen. Any other type gives a null unit id.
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
        // Nothing loads without consent, and adView keeps whatever it held before.
        if (!AdConfig.instance.canRequestAds()) {
            return;
        }
        f_2 adRequest = new f_2.a_2().c();
        // A new view on every call replaces the previous one in adView.
        adView = new h_2(activity);
        // The listener adds the view it was set on, even if a later call has replaced adView.
        final h_2 loadingView = adView;
        adView.setAdSize(g_2.m);
        adView.setAdUnitId(getAdUnitId(adType));


        adView.setAdListener(new c_2() {
            @Override
            public void i() {
                super.i();
                // If the activity has no adContainer, the loaded banner is never shown.
                FrameLayout adContainer = activity.findViewById(R.id.adContainer);
                if (adContainer == null)  return;
                adContainer.setVisibility(View.VISIBLE);
                // Clearing first keeps exactly one banner in the container across repeated loads.
                adContainer.removeAllViews();
                adContainer.addView(loadingView);
            }
        });


        adView.b(adRequest);
    }
}
