/*
 * Wraps the User Messaging Platform consent state behind a single lazily created instance.
 * requestConsent refreshes the consent information and then loads and shows the consent form if
 * the platform says it is needed. It reports a FormError, or null, to the callback. canRequestAds
 * and isPrivacyOptionsRequired read the stored consent state, and showPrivacyForm opens the
 * privacy options form for users to change their choice.
 */
package ads.manager;

import android.app.Activity;
import android.content.Context;

import com.google.android.ump.ConsentDebugSettings;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

public class ConsentManager {
    private static ConsentManager instance;
    private final ConsentInformation consentInfo;

    public interface ConsentCallback {
        void onResult(FormError result);
    }

    private ConsentManager(Context context) {
        consentInfo = UserMessagingPlatform.getConsentInformation(context);

    }

    /**
     * The first context passed builds the instance; contexts passed on later calls are ignored.
     */
    public static ConsentManager getInstance(Context context) {
        if (instance == null) {
            instance = new ConsentManager(context);
        }
        return instance;
    }

    public boolean canRequestAds() {
        return consentInfo.canRequestAds();
    }

    /**
     * The callback can be reached through the form path or the failure path, so it may receive a
     * FormError from either.
     */
    public void requestConsent(Activity activity, ConsentCallback callback) {
        // The builder is given no options, so no test devices or debug geography are set.
        ConsentDebugSettings debugSettings = new ConsentDebugSettings.Builder(activity).build();
        ConsentRequestParameters params = new ConsentRequestParameters.Builder().setConsentDebugSettings(debugSettings).build();
        consentInfo.requestConsentInfoUpdate(
            activity,
            params,
            () -> {
                // Runs only after the update succeeds. The form is shown only when required, and
                // its dismissal result, null or an error, goes to the same callback.
                UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, callback::onResult);
            },
            callback::onResult
        );
    }

    public boolean isPrivacyOptionsRequired() {
        // Only REQUIRED counts; NOT_REQUIRED and UNKNOWN both give false.
        return consentInfo.getPrivacyOptionsRequirementStatus() == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED;
    }

    public void showPrivacyForm(Activity activity, ConsentForm.OnConsentFormDismissedListener callback) {
        UserMessagingPlatform.showPrivacyOptionsForm(activity, callback);
    }
}
