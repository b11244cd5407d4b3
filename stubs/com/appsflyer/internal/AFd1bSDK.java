// Stand-in for AppsFlyer internals com.appsflyer.internal.AFd1bSDK (only the internal the code names).
package com.appsflyer.internal;

public class AFd1bSDK {
    // SDK internal: reports an SDK failure to the log
    public static void a(AFd1bSDK sdk, Throwable error, String message) {
        android.util.Log.w("AppsFlyer", message, error);
    }
}
