package ads.manager;

import android.app.Activity;
import android.content.Context;

import consent.b_2;
import consent.c_2;
import consent.e_2;
import consent.f_2;

/**
 * Wraps the consent info object for the whole app.
 */
public class ConsentManager {
    private static ConsentManager instance;
    private final c_2 consentInfo;

    public interface ConsentCallback {
        void onResult(e_2 result);
    }

    private ConsentManager(Context context) {
        consentInfo = f_2.a(context);

    }

    /**
     * Created lazily on the first call. Later calls return the same instance and ignore their
     * context.
     */
    public static ConsentManager getInstance(Context context) {
        if (instance == null) {
            instance = new ConsentManager(context);
        }
        return instance;
    }

    public boolean canRequestAds() {
        return consentInfo.b();
    }

    /**
     * The callback can be reached through the form path or the failure path, so it may receive an
     * e_2 from either.
     */
    public void requestConsent(Activity activity, ConsentCallback callback) {
        b1.a_2 consentStatus = new b1.a_2.a_3(activity).a();
        b1.d_2 consentRecord = new b1.d_2.a_2().b(consentStatus).a();
        consentInfo.c(
            activity,
            consentRecord,
            () -> {
                f_2.b(activity, callback::onResult);
            },
            callback::onResult
        );
    }

    public boolean isPrivacyOptionsRequired() {
        // True only for the REQUIRED state; every other state gives false.
        return consentInfo.a() == c_2.c_3.REQUIRED;
    }

    public void showPrivacyForm(Activity activity, b_2.a_2 callback) {
        f_2.c(activity, callback);
    }
}
