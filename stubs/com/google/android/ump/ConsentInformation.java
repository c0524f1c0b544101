// Stand-in for Google User Messaging Platform (consent SDK), which is not served here.
package com.google.android.ump;

import android.app.Activity;

/**
 * No consent form is required here: an update succeeds at once and sets the privacy-options
 * status to NOT_REQUIRED; ads may be requested once it has been updated.
 */
public class ConsentInformation {
    public enum PrivacyOptionsRequirementStatus { UNKNOWN, NOT_REQUIRED, REQUIRED }

    public interface OnConsentInfoUpdateSuccessListener { void onConsentInfoUpdateSuccess(); }

    public interface OnConsentInfoUpdateFailureListener { void onConsentInfoUpdateFailure(FormError formError); }

    private PrivacyOptionsRequirementStatus privacyOptions = PrivacyOptionsRequirementStatus.UNKNOWN;

    /**
     * Here this is true after any update; in UMP it follows the consent status, true only once
     * consent is obtained or not required.
     */
    public boolean canRequestAds() {
        return privacyOptions != PrivacyOptionsRequirementStatus.UNKNOWN;
    }

    public PrivacyOptionsRequirementStatus getPrivacyOptionsRequirementStatus() {
        return privacyOptions;
    }

    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
            OnConsentInfoUpdateSuccessListener onUpdated, OnConsentInfoUpdateFailureListener onFailure) {
        privacyOptions = PrivacyOptionsRequirementStatus.NOT_REQUIRED;
        onUpdated.onConsentInfoUpdateSuccess();
    }
}
