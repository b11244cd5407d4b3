/*
 * Receives AppsFlyer conversion callbacks. On success it marks the session initialized, tries the
 * sign-up and retention events, and sends a one-time "success" status; the other three callbacks
 * do nothing.
 */
package analytics;

import android.content.Context;

import com.appsflyer.AppsFlyerConversionListener;

import storage.KeyValueStore;

import java.util.Map;

public final class ConversionListener implements AppsFlyerConversionListener {
    public final Context context;

    public ConversionListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onConversionDataSuccess(Map map) {
        SessionEvents.initialized = true;
        SessionEvents.trackSessionEvents(this.context);
        if (!SessionEvents.successLogged) {
            SessionEvents.successLogged = true;
            // The "af_result" flag, shared with RequestListener, limits "success" to once per
            // install, and successLogged limits it to once per process.
            if (KeyValueStore.getBoolean("af_result") == false) {
                KeyValueStore.setFlag("af_result");
                SessionEvents.sendStatus("success", null);
            }
        }
    }
    @Override
    public final void onConversionDataFail(String s) {
    }

    @Override
    public final void onAppOpenAttribution(Map map) {

    }

    @Override
    public final void onAttributionFailure(String s) {
    }
}
