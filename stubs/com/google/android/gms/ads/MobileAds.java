// Stand-in for the Google Mobile Ads SDK (Play services ads), which is not served here.
package com.google.android.gms.ads;

import android.content.Context;

/** MobileAds: a = initialize, b = setAppMuted. */
public class MobileAds {
    public static void a(Context context) {
    }

    public static void b(boolean mute) {
    }
}
