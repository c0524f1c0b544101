// Stand-in for the Google Mobile Ads SDK (Play services ads), which is not served here.
package com.google.android.gms.ads;

/** BANNER is 50 dp high. */
public class AdSize {
    public static final AdSize BANNER = new AdSize(50);
    final int heightDp;

    AdSize(int heightDp) {
        this.heightDp = heightDp;
    }
}
