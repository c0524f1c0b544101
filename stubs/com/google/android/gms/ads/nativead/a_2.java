// Stand-in for the Google Mobile Ads SDK (Play services ads), which is not served here.
package com.google.android.gms.ads.nativead;

/** NativeAd; a = destroy. */
public abstract class a_2 {
    public abstract void a();
}
