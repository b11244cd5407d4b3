// Stand-in for AppsFlyer internals com.appsflyer.internal.AFb1rSDK (only the internals the code names).
package com.appsflyer.internal;

import android.content.Context;
import android.content.Intent;

public class AFb1rSDK {
    private AFg1zSDK lastUpdate;
    private Intent lastIntent;

    // SDK internal: keeps the outcome of the remote config update
    public static void b(AFb1rSDK sdk, AFg1zSDK result) {
        sdk.lastUpdate = result;
    }

    // SDK internal: keeps the intent the app was opened with
    public static void d(AFb1rSDK sdk, Context context, Intent intent) {
        sdk.lastIntent = intent;
    }
}
