// Stand-in for Google User Messaging Platform (consent SDK), which is not served here.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;

/**
 * No form is ever required here, so both forms report "done, no error".
 */
public class UserMessagingPlatform {
    private static ConsentInformation info;

    public static synchronized ConsentInformation getConsentInformation(Context context) {
        if (info == null) {
            info = new ConsentInformation();
        }
        return info;
    }

    public static void loadAndShowConsentFormIfRequired(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        listener.onConsentFormDismissed(null);
    }

    public static void showPrivacyOptionsForm(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        listener.onConsentFormDismissed(null);
    }
}
