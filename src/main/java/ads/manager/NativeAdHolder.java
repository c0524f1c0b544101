/*
 * Holds one native ad in a static field and destroys it on request.
 */
package ads.manager;

public abstract class NativeAdHolder {
    private static com.google.android.gms.ads.nativead.NativeAd nativeAd = null;


    public static void destroyNativeAd() {
        if (nativeAd != null) {
            nativeAd.destroy();
        }
    }

}
