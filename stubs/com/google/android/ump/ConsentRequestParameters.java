// Stand-in for Google's User Messaging Platform (not served): the parameters of a consent request.
// Consent is never required here, so nothing reads them.
package com.google.android.ump;

public final class ConsentRequestParameters {

    public static final class Builder {
        public Builder setTagForUnderAgeOfConsent(boolean tag) {
            return this;
        }

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
