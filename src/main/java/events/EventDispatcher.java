package events;

import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import analytics.AnalyticsConfig;
import analytics.SignedPayloadBuilder;
import analytics.TrackingModule;
import com.free.screenrecorder.videoeditor.BuildConfig;
import device.DeviceState;

/**
 * The tracker's event queue and uploader. Events wait in memory; a flush sends them as one signed
 * body (SignedPayloadBuilder) by POST to the report server that the setting TRACKER_URL
 * names, and keeps them for the next flush when there is no server, no network or the post fails.
 */
public final class EventDispatcher {
    public static final EventDispatcher instance = new EventDispatcher();
    public static final EventDispatcher INSTANCE = instance;

    public final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    public final ScheduledExecutorService scheduler = executor;
    public volatile boolean initialized;
    public volatile Context context;
    public final AtomicBoolean running = new AtomicBoolean(false);
    public final ConcurrentHashMap pendingTasks = new ConcurrentHashMap();
    public volatile boolean pendingStartup = true;
    private final List<JsonElement> queue = new ArrayList<>();

    /** Base of the dispatcher's helper objects. */
    public abstract static class DispatcherBase {
    }

    /** Sends one module's payload on its own, off the queue. */
    public final class ModuleTask implements Runnable {
        public final TrackingModule module;
        public Future future;

        public ModuleTask(TrackingModule module) {
            this.module = module;
        }

        @Override
        public void run() {
            if (module.payload != null) {
                dispatch(module.payload, module);
            }
        }
    }

    /** Starts the dispatcher: sends what was queued before start. */
    public void start(Context context) {
        if (this.context == null) this.context = context;
        running.set(true);
        flush();
    }

    /** Queues one event (with the extra data, if any); sent now when immediate, else within 5 s. */
    public void dispatch(JsonElement extra, JsonObject event, long requestId, boolean immediate) {
        if (extra != null) event.add("extra", extra);
        if (requestId != 0L) event.addProperty("request_id", requestId);
        synchronized (queue) {
            queue.add(event);
        }
        dispatch(immediate ? 0L : 5000L, 0, -1);
    }

    /** Sends a module's payload now and tells the module whether it arrived. */
    public void dispatch(JsonElement payload, TrackingModule module) {
        JsonArray body = new JsonArray();
        body.add(payload);
        module.onResult(running.get() && post(body));
    }

    /** Schedules a flush of the queue after delayMs. */
    public void dispatch(long delayMs, int reason, int retries) {
        scheduler.schedule(this::flush, delayMs, TimeUnit.MILLISECONDS);
    }

    public void flush() {
        if (!running.get()) return;
        JsonArray body = new JsonArray();
        synchronized (queue) {
            if (queue.isEmpty()) return;
            for (JsonElement event : queue) body.add(event);
            queue.clear();
        }
        if (!post(body)) {
            synchronized (queue) {
                for (int i = 0; i < body.size(); i++) queue.add(i, body.get(i));
            }
        }
    }

    /** Number of events waiting to be sent. */
    public int pendingCount() {
        synchronized (queue) {
            return queue.size();
        }
    }

    private boolean post(JsonArray events) {
        String server = BuildConfig.TRACKER_URL;
        if (server == null || server.isEmpty() || context == null || !DeviceState.isReady(context)) {
            return false;
        }
        try {
            String body = new SignedPayloadBuilder(events, AnalyticsConfig.INSTANCE.state).buildPayload(context);
            HttpURLConnection connection = (HttpURLConnection) new URL(server).openConnection();
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            int code = connection.getResponseCode();
            connection.disconnect();
            return code >= 200 && code < 300;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
