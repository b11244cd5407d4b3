package ib;

import android.content.Context;
import android.content.pm.PackageInfo;

/** Context helpers of the tracker. */
public final class ContextUtils {
    public static Context getAppContext(Context context) {
        if (context == null) return null;
        Context app = context.getApplicationContext();
        return app != null ? app : context;
    }

    /** The app's version code, or 0 when the package cannot be read. */
    public static long getAppVersion(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.getLongVersionCode();
        } catch (Exception e) {
            return 0L;
        }
    }
}
