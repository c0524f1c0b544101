// Stand-in for Google User Messaging Platform (consent SDK), which is not served here.
package consent;

import android.app.Activity;
import android.content.Context;

/**
 * UserMessagingPlatform; a = getConsentInformation, b = loadAndShowConsentFormIfRequired,
 * c = showPrivacyOptionsForm. No form is ever required here, so b and c report "done, no error".
 */
public class f_2 {
    private static c_2 info;

    public static synchronized c_2 a(Context context) {
        if (info == null) {
            info = new c_2();
        }
        return info;
    }

    public static void b(Activity activity, b_2.a_2 listener) {
        listener.a(null);
    }

    public static void c(Activity activity, b_2.a_2 listener) {
        listener.a(null);
    }
}
