// Stand-in for Google Mobile Ads' MobileAds (com.google.android.gms.ads), which Maven Central does not serve.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    public interface OnInitializationCompleteListener {
        void onInitializationComplete(Object initializationStatus);
    }

    public static void setRequestConfiguration(RequestConfiguration configuration) {
    }

    /**
     * Calls the listener at once with null, unlike Google Mobile Ads, which calls it later with a
     * status.
     */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        listener.onInitializationComplete(null);
    }
}
