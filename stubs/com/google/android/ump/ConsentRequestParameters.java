// Stand-in for Google User Messaging Platform (consent SDK), which is not served here.
package com.google.android.ump;

public class ConsentRequestParameters {
    public static class Builder {
        /**
         * The debug settings are dropped here.
         */
        public Builder setConsentDebugSettings(ConsentDebugSettings settings) {
            return this;
        }

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
