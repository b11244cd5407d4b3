// Stand-in for AppsFlyer com.appsflyer.AppsFlyerLib (no attribution server: events go to the log and are kept in memory; every install is organic).
package com.appsflyer;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.appsflyer.attribution.AppsFlyerRequestListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.AdStandIn;

public class AppsFlyerLib {
    private static final String TAG = "AppsFlyer";
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();

    private final List<String> events = new ArrayList<>();
    private String devKey;
    private AppsFlyerConversionListener conversionListener;
    private boolean debugLog;
    private boolean waitForCustomerUserId;
    private String customerUserId;
    private Context heldContext;
    private AppsFlyerRequestListener heldListener;
    private boolean started;

    private AppsFlyerLib() {}

    public static AppsFlyerLib getInstance() { return INSTANCE; }

    /**
     * Unlike the SDK's debug switch, this only adds the conversion data to the session-started log
     * line.
     */
    public void setDebugLog(boolean debugLog) { this.debugLog = debugLog; }

    /**
     * The context is ignored here.
     */
    public AppsFlyerLib init(String devKey, AppsFlyerConversionListener listener, Context context) {
        this.devKey = devKey;
        this.conversionListener = listener;
        return this;
    }

    public void waitForCustomerUserId(boolean wait) { this.waitForCustomerUserId = wait; }

    public void setCustomerUserId(String id) { this.customerUserId = id; }

    /** Starts the session, held back while a customer user id is awaited. */
    public void start(Context context, String devKey, AppsFlyerRequestListener listener) {
        if (devKey != null) this.devKey = devKey;
        if (waitForCustomerUserId && customerUserId == null) {
            heldContext = context;
            heldListener = listener;
            Log.i(TAG, "start held until the customer user id is set");
            return;
        }
        launch(context, listener);
    }

    public void setCustomerIdAndLogSession(String id, Context context) {
        customerUserId = id;
        if (heldContext != null || heldListener != null) {
            Context c = heldContext != null ? heldContext : context;
            AppsFlyerRequestListener l = heldListener;
            heldContext = null;
            heldListener = null;
            launch(c, l);
        }
    }

    public void logEvent(Context context, String eventName, Map<String, Object> eventValues) {
        String line = eventName + " " + (eventValues == null ? "{}" : eventValues);
        synchronized (events) {
            events.add(line);
        }
        Log.i(TAG, "event " + line);
    }

    /** The events logged so far, each as "name {values}". */
    public List<String> getLoggedEvents() {
        synchronized (events) {
            return Collections.unmodifiableList(new ArrayList<>(events));
        }
    }

    private void launch(Context context, AppsFlyerRequestListener listener) {
        if (devKey == null || devKey.isEmpty()) {
            if (listener != null) AdStandIn.post(() -> listener.onError(41, "No dev key"));
            return;
        }
        boolean firstLaunch = false;
        long installTime = System.currentTimeMillis();
        if (context != null) {
            SharedPreferences prefs = context.getSharedPreferences("appsflyer-data", Context.MODE_PRIVATE);
            firstLaunch = !prefs.contains("install_time");
            installTime = prefs.getLong("install_time", installTime);
            if (firstLaunch) prefs.edit().putLong("install_time", installTime).apply();
        }
        Map<String, Object> data = new HashMap<>();
        data.put("af_status", "Organic");
        data.put("is_first_launch", firstLaunch);
        data.put("install_time", installTime);
        if (customerUserId != null) data.put("customer_user_id", customerUserId);
        started = true;
        Log.i(TAG, "session started" + (debugLog ? " " + data : ""));
        AppsFlyerConversionListener conversion = conversionListener;
        AdStandIn.post(() -> {
            if (listener != null) listener.onSuccess();
            if (conversion != null) conversion.onConversionDataSuccess(data);
        });
    }
}
