// Shared helper of the ad SDK stand-ins in stubs/ (no SDK class): main-thread posting, values derived from ids, the closable full-screen ad.
package standin;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public final class AdStandIn {
    private static Activity resumed;
    private static boolean tracking;

    private AdStandIn() {}

    /** Starts following which activity is in front, for SDKs that show without being handed one. */
    public static void trackActivities(Context context) {
        if (context instanceof Activity) resumed = (Activity) context;
        if (tracking || context == null || !(context.getApplicationContext() instanceof Application)) return;
        tracking = true;
        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity a, Bundle b) {}

            public void onActivityStarted(Activity a) {}

            public void onActivityResumed(Activity a) { resumed = a; }

            public void onActivityPaused(Activity a) {}

            public void onActivityStopped(Activity a) {}

            public void onActivitySaveInstanceState(Activity a, Bundle b) {}

            public void onActivityDestroyed(Activity a) {
                if (resumed == a) resumed = null;
            }
        });
    }

    /** The activity last seen in front, or null. */
    public static Activity frontActivity() { return resumed; }

    /** Runs r later on the main thread, as the SDKs deliver their callbacks. */
    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** A price in USD per mille, 0.5 to 10.49, derived from the unit id. */
    public static double price(String unitId) {
        return (Math.abs((unitId == null ? "" : unitId).hashCode()) % 1000) / 100.0 + 0.5;
    }

    /** Shows a full-screen ad as a dialog the user closes; onShown runs when it shows, onClosed when it is dismissed. */
    public static boolean showFullScreen(Activity activity, String network, String unitId, Runnable onShown, Runnable onClosed) {
        if (activity == null || activity.isFinishing()) return false;
        post(() -> {
            AlertDialog dialog = new AlertDialog.Builder(activity)
                    .setTitle(network + " ad")
                    .setMessage(unitId)
                    .setPositiveButton("Close", null)
                    .create();
            dialog.setOnDismissListener(d -> {
                if (onClosed != null) onClosed.run();
            });
            dialog.show();
            Log.i("AdStandIn", network + " shows " + unitId);
            if (onShown != null) onShown.run();
        });
        return true;
    }
}
