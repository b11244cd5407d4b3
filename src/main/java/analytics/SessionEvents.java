/*
 * Static state shared by the AppsFlyer start path and its listeners. trackSessionEvents logs
 * SIGN_UP once per install and DAY2_RETENTION once, on the local day after sign-up; persisted
 * flags carry this across restarts, while volatile fields and AtomicBooleans stop duplicate sends
 * across threads in one process. sendStatus wraps a status and an optional error into an
 * "af_start" event for EventDispatcher.
 */
package analytics;

import android.content.Context;
import android.text.TextUtils;

import com.appsflyer.AppsFlyerLib;
import com.google.gson.JsonObject;

import events.EventDispatcher;
import hb.ChannelInfo;
import ib.ContextUtils;
import storage.KeyValueStore;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicBoolean;

public final class SessionEvents {

    /**
     * Lowercased with the English locale so the key is "guid" on every device locale.
     */
    public static final String guidKey = "GUID".toLowerCase(Locale.ENGLISH);
    public static volatile boolean started;
    public static volatile boolean initialized;
    public static volatile boolean signUpSent = false;
    public static volatile boolean retentionSent = false;
    /**
     * Guards that let only one thread at a time send each event.
     */
    public static final AtomicBoolean signUpInProgress = new AtomicBoolean(false);
    public static final AtomicBoolean retentionInProgress = new AtomicBoolean(false);
    public static boolean keyEmptyLogged = false;
    public static volatile boolean successLogged = false;
    public static volatile boolean failureLogged = false;

    /**
     * Runs only with a non-null context, reporting enabled, initialized set and a non-empty
     * channel id; otherwise it does nothing.
     */
    public static void trackSessionEvents(Context context) {
        if (context != null && !AppsFlyerTracker.disabled) {
            if (initialized) {
                final ChannelInfo channelInfo = ChannelInfo.instance;
                if (!TextUtils.isEmpty(channelInfo.getId())) {
                    // The persisted flag restores signUpSent after a restart, so SIGN_UP is not
                    // logged again.
                    if (!SessionEvents.signUpSent && KeyValueStore.getBoolean("B9MvE0eLy")) {
                        SessionEvents.signUpSent = true;
                    }
                    if (!SessionEvents.signUpSent) {
                        // A thread that loses compareAndSet skips rather than waits; the finally
                        // block clears the guard, so a throwing attempt can be retried on a later
                        // call.
                        if (SessionEvents.signUpInProgress.compareAndSet(false, true)) {
                            try {
                                final Context appContext = ContextUtils.getAppContext(context);
                                final Map<String, Object> values = new HashMap<String, Object>();
                                values.put("deviceid", channelInfo.getId());
                                values.put(SessionEvents.guidKey, channelInfo.getId());
                                values.put("version", ContextUtils.getAppVersion(appContext));
                                AppsFlyerLib.getInstance().logEvent(context, "SIGN_UP", values);
                                // The sign-up time is saved for the retention check below.
                                KeyValueStore.putLong(System.currentTimeMillis(), "oBLBtyNK");
                                KeyValueStore.setFlag("B9MvE0eLy");
                                SessionEvents.signUpSent = true;
                            } catch (final Throwable e) {
                                e.printStackTrace();
                            } finally {
                                SessionEvents.signUpInProgress.set(false);
                            }
                        }
                    }
                    if (SessionEvents.initialized) {
                        if (!SessionEvents.retentionSent && KeyValueStore.getBoolean("yMjAPbkz")) {
                            SessionEvents.retentionSent = true;
                        }
                        if (!SessionEvents.retentionSent) {
                            if (SessionEvents.retentionInProgress.compareAndSet(false, true)) {
                                try {
                                    // A missing sign-up time reads as 0, whose day number is far
                                    // from today's, so nothing is sent.
                                    final long timestamp = KeyValueStore.getLong("oBLBtyNK", 0L);
                                    final long currentTime = System.currentTimeMillis();
                                    final long timezoneOffset = TimeZone.getDefault().getRawOffset();
                                    // the local day after the sign-up day
                                    if ((currentTime + timezoneOffset) / 86400000L - (timestamp + timezoneOffset) / 86400000L == 1L) {
                                        final Map<String, Object> values = new HashMap<String, Object>();
                                        values.put("deviceid", channelInfo.getId());
                                        values.put(SessionEvents.guidKey, channelInfo.getId());
                                        AppsFlyerLib.getInstance().logEvent(context, "DAY2_RETENTION", values);
                                        KeyValueStore.setFlag("yMjAPbkz");
                                        SessionEvents.retentionSent = true;
                                    }
                                } catch (final Exception e2) {
                                    e2.printStackTrace();
                                } finally {
                                    SessionEvents.retentionInProgress.set(false);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Any failure is caught and printed, so callers never see an exception.
     */
    public static void sendStatus(final String status, final String error) {
        try {
            final JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("y9uj", "af_start");
            jsonObject.addProperty("jvym", status);
            if (!TextUtils.isEmpty(error)) {
                jsonObject.addProperty("error", error);
            }
            EventDispatcher.instance.dispatch(null, jsonObject, 0L, false);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
}
