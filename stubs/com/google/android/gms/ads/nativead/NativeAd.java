// Stand-in for the Google Mobile Ads SDK (Play services ads), which is not served here.
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {
    public abstract void destroy();
}
