/*
 * Base for a report module run by AppsFlyerTracker.runModule, which builds its payload, checks
 * whether it is enabled and receives its result. activeModules holds the class names of modules
 * already enabled, so each class runs once per process.
 */
package analytics;

import android.content.Context;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.concurrent.CopyOnWriteArraySet;

public abstract class TrackingModule {
    public static final CopyOnWriteArraySet activeModules = new CopyOnWriteArraySet();

    public JsonElement payload;

    public abstract JsonElement buildPayload(Context context);

    public abstract boolean isEnabled();

    public abstract void onResult(boolean success);

    public abstract String getEventName();

    public abstract int getPriority();

    /**
     * Non-retryable by default, so runModule also queues a ModuleTask for the module.
     */
    public boolean isRetryable() {
        return false;
    }

    /**
     * Adds the report version and the given timestamp to the payload.
     */
    public static void addTimestamp(final JsonObject jsonObject, final long timestamp) {
        jsonObject.addProperty("vrme", ReportUtils.getVersion());
        jsonObject.addProperty("timestamp", Long.valueOf(timestamp));
    }
}
