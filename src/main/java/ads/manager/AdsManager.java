/*
 * Connects the consent flow to Mobile Ads start-up. checkConsent gets the ConsentManager singleton
 * and starts a consent update. It starts the SDK at once if stored consent already allows ads, and
 * again from the callback once the update or form finishes. canRequestAds and
 * isPrivacyOptionsRequired pass the question on to the consent manager. They fall back to true and
 * false when checkConsent has not run yet or the call throws. Every public method catches both
 * Exception and Error, so none of them throws to its caller.
 */
package ads.manager;

import android.app.Activity;
import android.widget.Toast;

import com.google.android.gms.ads.MobileAds;

public class AdsManager {

    private ConsentManager consentManager;
    private void initializeAds(Activity activity) {

        // Both the immediate check and the callback in checkConsent can reach this, so one
        // checkConsent call can initialize the SDK twice.
        MobileAds.initialize(activity);
    }


    public boolean canRequestAds() {
        try {
            if (consentManager != null) {
                return consentManager.canRequestAds();
            }
        } catch (Exception e) {
        } catch (Error e) {
        }
        // Reached when checkConsent has not yet set consentManager or the call threw, so ads are
        // allowed by default.
        return true;
    }

    public void checkConsent(Activity activity) {
        try {
            consentManager = ConsentManager.getInstance(activity);

            consentManager.requestConsent(activity, consentResult -> {
                if (consentResult != null) {
                    // A null result means the update or form finished without an error; a
                    // FormError is only printed and does not stop the checks below.
                    System.out.println(consentResult.getErrorCode() + " : " + consentResult.getMessage());
                }
                if (consentManager.canRequestAds()) {
                    initializeAds(activity);
                }
                consentManager.isPrivacyOptionsRequired();
            });


            // This runs before the asynchronous update above completes, so it uses whatever
            // consent state is already stored.
            if (consentManager.canRequestAds()) {
                initializeAds(activity);
            }
        } catch (Exception e) {

        } catch (Error e) {

        }
    }

    public boolean isPrivacyOptionsRequired() {
        try {
            if (consentManager != null) {
                return consentManager.isPrivacyOptionsRequired();
            }
        } catch (Exception e) {

        } catch (Error e) {

        }
        return false; // Default to false in case of an error or null consentManager
    }

    public void showPrivacyForm(Activity activity) {
        try {
            // Without an earlier checkConsent, consentManager is null; the resulting exception is
            // caught and no form is shown.
            consentManager.showPrivacyForm(activity, result -> {
                if (result != null)
                    Toast.makeText(activity, result.getMessage(), Toast.LENGTH_SHORT).show();
            });
        } catch (Exception e) {

        } catch (Error e) {

        }
    }

}
