/*
 * Handles the result of starting the AppsFlyer SDK. Success is treated the same way as in
 * ConversionListener, and an error sends one "failure" status per process with the SDK message.
 */
package analytics;

import android.content.Context;

import androidx.annotation.NonNull;

import com.appsflyer.attribution.AppsFlyerRequestListener;

import storage.KeyValueStore;

public final class RequestListener implements AppsFlyerRequestListener {

    public final Context context;

    public RequestListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onSuccess() {
        SessionEvents.initialized = true;
        SessionEvents.trackSessionEvents(this.context);
        if (!SessionEvents.successLogged) {
            SessionEvents.successLogged = true;
            // Shares the "af_result" flag and successLogged with ConversionListener, so only one
            // of the two ever sends "success".
            if (KeyValueStore.getBoolean("af_result") == false) {
                KeyValueStore.setFlag("af_result");
                SessionEvents.sendStatus("success", null);
            }
        }
    }

    @Override
    public final void onError(int i, @NonNull String str) {
        // error code 10 is not reported
        if (i != 10 && !SessionEvents.failureLogged) {
            SessionEvents.failureLogged = true;
            SessionEvents.sendStatus("failure", str);
        }
    }
}
