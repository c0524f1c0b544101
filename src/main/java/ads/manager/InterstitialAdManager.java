/*
 * Keeps one interstitial ad in static state that all activities share, together with a loading
 * flag and a count of failed loads. loadAd starts a fetch only when the flag is clear. fetchAd
 * checks consent and then loads with key two. On success it caches the ad and attaches a callback
 * that clears the cache when the ad is dismissed or fails to show. On failure it clears the flag
 * and the cache and increments the count. showAd shows the cached ad and clears the flag so that a
 * later loadAd can fetch a replacement.
 */
package ads.manager;

import android.app.Activity;

import com.google.android.gms.ads.MobileAds;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public abstract class InterstitialAdManager {
    private static InterstitialAd interstitialAd;
    private static boolean loading = false;
    private static int failedLoads = 0;

    public static void loadAd(Activity activity) {
        // The flag is not cleared on a successful load, only by showAd or a failure. So while an
        // ad is cached or being fetched, repeated calls do nothing.
        if (!loading) {
            loading = true;
            fetchAd(activity);
        }
    }

    public static void showAd(Activity activity) {
        if (interstitialAd != null) {
            // Cleared before showing, so the next loadAd can start fetching a replacement.
            loading = false;
            interstitialAd.show(activity);
        }
    }

    public static void initializeSdk(Activity context) {
        MobileAds.initialize(context);
        MobileAds.setAppMuted(true);
        // The failure count starts again from zero whenever the SDK is initialized.
        failedLoads = 0;
    }


    /**
     * Calling this directly skips the loading-flag check in loadAd, so two loads can overlap.
     */
    public static void fetchAd(Activity context) {
        if (!AdConfig.instance.canRequestAds()) {
            loading = false;
            interstitialAd = null;
            return;
        }
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(context, AdConfig.getKeyTwo(), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                loading = false;
                interstitialAd = null;
                // Counts failures in a row, for example three failures then a success gives 3 and
                // then 0.
                failedLoads++;
            }

            @Override
            public void onAdLoaded(InterstitialAd ad) {
                interstitialAd = ad;
                failedLoads = 0;
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Dropping the reference stops showAd from showing the same ad a second
                        // time.
                        interstitialAd = null;
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        interstitialAd = null;
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                    }
                });
            }
        });
    }
}
