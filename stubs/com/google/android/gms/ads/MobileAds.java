// Stand-in for Google's Mobile Ads SDK (not served): starting it completes at once.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {

    public interface OnInitializationCompleteListener {
        void onInitializationComplete();
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // Completes at once; the SDK's start completes later.
        listener.onInitializationComplete();
    }
}
