package ads.manager;

public abstract class NativeAdHolder {
    private static com.google.android.gms.ads.nativead.a_2 nativeAd = null;


    /**
     * Does nothing while nativeAd is null.
     */
    public static void destroyNativeAd() {
        if (nativeAd != null) {
            nativeAd.a();
        }
    }

}
