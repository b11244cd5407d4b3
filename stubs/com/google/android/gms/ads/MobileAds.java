// Stand-in for Google Mobile Ads com.google.android.gms.ads.MobileAds (SDK start).
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class MobileAds {
    private static boolean initialized;

    private MobileAds() {}

    /**
     * Only sets a flag; no SDK starts.
     */
    public static void initialize(Context context) {
        initialized = true;
        Log.i("MobileAds", "initialized");
    }

    public static boolean isInitialized() { return initialized; }
}
