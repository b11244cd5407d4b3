// Stand-in for the Facebook SDK's application context holder.
package sdk;

import android.content.Context;

public final class SdkContext {
    private static Context applicationContext;

    public static void setApplicationContext(Context context) {
        applicationContext = context.getApplicationContext();
    }

    public static Context getApplicationContext() {
        return applicationContext;
    }
}
