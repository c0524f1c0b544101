package ads.manager;

import android.app.Activity;

import com.google.android.gms.ads.MobileAds;

import e0.f_2;
import e0.k_2;
import e0.l_2;

import p0.a_2;
import p0.b_2;

/**
 * All state is static and shared by every activity.
 */
public abstract class InterstitialAdManager {
    private static a_2 interstitialAd;
    /**
     * Blocks overlapping fetches. It is cleared on failure, on refused consent and in showAd, but
     * not after a successful load. So loadAd after a load does nothing until showAd runs.
     */
    private static boolean loading = false;
    /**
     * Counts consecutive failed loads; reset by a successful load or by initializeSdk.
     */
    private static int failedLoads = 0;

    public static void loadAd(Activity activity) {
        if (!loading) {
            loading = true;
            fetchAd(activity);
        }
    }

    public static void showAd(Activity activity) {
        if (interstitialAd != null) {
            // Cleared here so the next loadAd fetches a fresh ad.
            loading = false;
            interstitialAd.e(activity);
        }
    }

    public static void initializeSdk(Activity context) {
        MobileAds.a(context);
        MobileAds.b(true);
        failedLoads = 0;
    }


    public static void fetchAd(Activity context) {
        if (!AdConfig.instance.canRequestAds()) {
            loading = false;
            interstitialAd = null;
            return;
        }
        f_2 adRequest = new f_2.a_2().c();
        a_2.b(context, AdConfig.getKeyTwo(), adRequest, new b_2() {
            @Override
            public void a(l_2 loadAdError) {
                loading = false;
                interstitialAd = null;
                failedLoads++;
            }

            @Override
            public void b(a_2 ad) {
                interstitialAd = ad;
                failedLoads = 0;
                interstitialAd.c(new k_2() {
                    @Override
                    public void b() {
                        // Both callbacks drop the cached ad, so it is never shown twice.
                        interstitialAd = null;
                    }

                    @Override
                    public void c(e0.a_2 adError) {
                        interstitialAd = null;
                    }

                    @Override
                    public void e() {
                    }
                });
            }
        });
    }
}
