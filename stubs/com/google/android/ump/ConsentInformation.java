// Stand-in for Google's User Messaging Platform (not served): consent is never required here, so
// every update succeeds at once and ads may always be requested, unless a test sets the two flags
// to play a user who has not consented, or an update that fails.
package com.google.android.ump;

import android.app.Activity;

public final class ConsentInformation {
    public static boolean adsAllowed = true;
    public static boolean updateFails = false;

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure();
    }

    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                         OnConsentInfoUpdateSuccessListener onSuccess,
                                         OnConsentInfoUpdateFailureListener onFailure) {
        // Answers at once from static flags; UMP's update runs asynchronously against its servers.
        if (updateFails) {
            onFailure.onConsentInfoUpdateFailure();
        } else {
            onSuccess.onConsentInfoUpdateSuccess();
        }
    }

    public boolean canRequestAds() {
        return adsAllowed;
    }
}
