// Stand-in for Firebase com.google.firebase.FirebaseCommonRegistrar (only the internal the code names: the app's target SDK as a version string).
package com.google.firebase;

public class FirebaseCommonRegistrar {
    // SDK internal: the version string of the app's target SDK
    public static String c(android.content.Context context) {
        android.content.pm.ApplicationInfo info = context == null ? null : context.getApplicationInfo();
        return info == null ? "" : String.valueOf(info.targetSdkVersion);
    }
}
