// Stand-in for the Google Mobile Ads SDK (Play services ads), which is not served here.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context) {
    }

    public static void setAppMuted(boolean muted) {
    }
}
