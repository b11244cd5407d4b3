// Stand-in for the Facebook SDK's settings, under the name the decompiled event pieces import: the app id
// from the manifest's com.facebook.sdk.ApplicationId meta-data.
package sdk;

import android.app.ActivityThread;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public final class SdkSettings {
    private SdkSettings() {
    }

    public static String getApplicationId() {
        Application app = ActivityThread.currentApplication();
        if (app == null) {
            return null;
        }
        try {
            ApplicationInfo info = app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            return meta == null ? null : meta.getString("com.facebook.sdk.ApplicationId");
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
