/*
 * Starts analytics reporting for the app. init stores config values, restores clock sync state,
 * starts the event dispatcher, then calls start, registers an activity lifecycle tracker and
 * schedules a task that repeats every two minutes. start sets up ChannelInfo, passes install and
 * launch report modules to runModule, reports an app or OS version change, and starts the
 * AppsFlyer SDK, either with a known customer id or set to wait for one. The static started and
 * disabled flags gate this work: init sets disabled when the persisted "kQftwn6j" flag is absent,
 * and onActivityEvent later sets that flag, clears disabled and runs start again.
 */
package analytics;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.appsflyer.AppsFlyerLib;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import app.base.DispatchRunnable;
import events.EventDispatcher;
import app.callback.ReportCallback;
import app.ui.DispatchTask;
import app.ui.InitTask;
import hb.ChannelInfo;
import ib.Clock;
import ib.ContextUtils;
import storage.KeyValueStore;
import app.dispatch.SwitchRunnable;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class AppsFlyerTracker {
    @SuppressLint("StaticFieldLeak")
    public static final AppsFlyerTracker instance = new AppsFlyerTracker();
    /**
     * Mirrors the persisted "kQftwn6j" flag; init reads it and onActivityEvent sets it on the
     * first qualifying activity event.
     */
    public static boolean started;
    /**
     * Volatile because it is read from executor threads and listeners while the main thread may
     * clear it in onActivityEvent.
     */
    public static volatile boolean disabled;

    /**
     * Application context set by init; start reads it for the app version, so init must run before
     * start.
     */
    public Context context;
    /**
     * Handle of the two-minute repeating task; init only schedules a new one when this is null or
     * finished.
     */
    public ScheduledFuture periodicFuture;

    public final void start(final Context context) {
        // When disabled, ChannelInfo is still set up, but with no listener, and nothing is
        // reported.
        if (AppsFlyerTracker.disabled) {
            ChannelInfo.instance.init(context, null);
            return;
        }
        final ChannelInfo channelInfo = ChannelInfo.instance;
        ChannelInfo.IdentityListener idListener = new ConfigListener(this);
        channelInfo.init(context, idListener);

        final TrackingModule installEvent;
        // disabled is volatile and read again here, so a change made in the meantime on another
        // thread is seen.
        if (!AppsFlyerTracker.disabled) {
            // InstallReporter is only created while the install has not yet been reported.
            installEvent = InstallReporter.checkInstallReported() ? null : new InstallReporter();
        } else {
            installEvent = null;
        }
        runModule(installEvent);

        // Uses this.context from init rather than the argument, which may be an Activity when
        // called from onActivityEvent.
        final String currentVersion = String.valueOf(ContextUtils.getAppVersion(this.context));
        // Returns true only when a saved version exists and differs from the current one, so the
        // first run never counts as an upgrade.
        final boolean upgrade = checkVersionUpgrade(currentVersion);
        if (upgrade) {
            final long signInTime = KeyValueStore.getLong("ZfG4mCne", 0L);
            final long now = System.currentTimeMillis();
            // A zero saved time counts as no sign-in; the launch interaction report runs only when
            // the saved time falls on today's date.
            final boolean sameDay = signInTime != 0L && ReportUtils.isSameDay(now, signInTime);
            // Both keys are removed on every upgrade, whether or not the report runs, so the check
            // happens once per version change.
            KeyValueStore.remove("ZfG4mCne");
            runModule(sameDay && !AppsFlyerTracker.disabled ? new InteractLaunchReporter() : null);
            KeyValueStore.remove("o2jNFLIQ");
        }
        runModule(AppsFlyerTracker.disabled ? null : new LaunchReporter());
        // One "updateVersion" event covers both an app version change and an OS version change.
        if (upgrade || checkWebViewVersion()) {
            final JsonObject customEvent = new JsonObject();
            customEvent.addProperty("y9uj", "updateVersion");
            EventDispatcher.instance.dispatch(null, customEvent, 0L, false);
        }

        // SessionEvents.started and initialized keep the SDK from being initialized and started
        // again in the same process.
        if (context != null && !AppsFlyerTracker.disabled && !SessionEvents.initialized && !SessionEvents.started) {
            final AnalyticsConfig config = AnalyticsConfig.instance;
            // The dev key comes from config.clientVersion, falling back to the persisted
            // "ufhL9lLd" value, which is then cached on the config.
            String devKey = config.clientVersion;
            if (devKey == null) {
                devKey = KeyValueStore.getString("ufhL9lLd", "");
                config.clientVersion = devKey;
            }
            if (TextUtils.isEmpty(devKey)) {
                // keyEmptyLogged limits the "key-empty" status to one send per process.
                if (!SessionEvents.keyEmptyLogged) {
                    SessionEvents.keyEmptyLogged = true;
                    SessionEvents.sendStatus("key-empty", null);
                }
            } else {
                final Context appContext = ContextUtils.getAppContext(context);
                AppsFlyerLib.getInstance().setDebugLog(false);
                AppsFlyerLib.getInstance().init(devKey, new ConversionListener(appContext), appContext);
                final RequestListener requestListener = new RequestListener(appContext);
                final String customerId = channelInfo.getId();
                // With a customer id already known, the SDK starts at once and the sign-up and
                // retention events can be tried immediately.
                if (!TextUtils.isEmpty(customerId)) {
                    AppsFlyerLib.getInstance().waitForCustomerUserId(false);
                    AppsFlyerLib.getInstance().setCustomerUserId(customerId);
                    AppsFlyerLib.getInstance().start(appContext, devKey, requestListener);
                    if (!SessionEvents.initialized) {
                        SessionEvents.initialized = true;
                    }
                    SessionEvents.trackSessionEvents(appContext);
                    SessionEvents.sendStatus("start", null);
                } else {
                    // start is held back until the customer id becomes available
                    AppsFlyerLib.getInstance().waitForCustomerUserId(true);
                    AppsFlyerLib.getInstance().start(appContext, devKey, requestListener);
                    SessionEvents.sendStatus("start-wait", null);
                    // CustomerIdListener supplies the id to the SDK once ChannelInfo reports it.
                    channelInfo.init(appContext, new CustomerIdListener(context));
                }
                // Set in both branches so a later call to start skips this block.
                SessionEvents.started = true;
            }
        }
    }

    /**
     * Example: saved "3" and current "4" store "4" and return true; an empty saved value stores
     * the current one and returns false.
     */
    private boolean checkVersionUpgrade(String currentVersion) {
        final String versionKey = "rwoAj6KF";
        final String savedVersion = KeyValueStore.getString(versionKey, "");
        if (TextUtils.isEmpty(savedVersion)) {
            KeyValueStore.putString(versionKey, currentVersion);
            return false;
        } else if (currentVersion.equals(savedVersion)) {
            return false;
        } else {
            KeyValueStore.putString(versionKey, currentVersion);
            return true;
        }
    }

    private boolean checkWebViewVersion() {
        // Joins the int and the release string, e.g. 34 and "14" give "3414"; any change in either
        // counts as a change.
        final String sdkString = Build.VERSION.SDK_INT + Build.VERSION.RELEASE;
        final String webviewKey = "P657CwOK";
        final String existString = KeyValueStore.getString(webviewKey, "");
        if (TextUtils.isEmpty(existString)) {
            KeyValueStore.putString(webviewKey, sdkString);
            return false;
        } else if (sdkString.equals(existString)) {
            return false;
        } else {
            KeyValueStore.putString(webviewKey, sdkString);
            return true;
        }
    }

    /**
     * The order of steps matters: the store must be initialized before any value is read or
     * written, and start at the end relies on this.context.
     */
    public final void init(final Context context, final AnalyticsConfig config) {
        this.context = ContextUtils.getAppContext(context);
        KeyValueStore.init(this.context);

        if (!TextUtils.isEmpty(config.apiKey)) {
            KeyValueStore.putString("WpvMKKWL", config.apiKey);
        }
        // The state is stored only when nonzero, and any failure while writing it is ignored.
        if (config.state != 0 && !TextUtils.isEmpty("B0xHGEZFh")) {
            try {
                KeyValueStore.getEditor().putInt(config.state, "B0xHGEZFh");
            } catch (final Throwable ignored) {
            }
        }
        if (!TextUtils.isEmpty(config.appId)) {
            KeyValueStore.putString("z4Yn8M_5", config.appId);
        }
        if (!TextUtils.isEmpty(config.clientVersion)) {
            KeyValueStore.putString("ufhL9lLd", config.clientVersion);
        }
        if (!TextUtils.isEmpty(config.region)) {
            KeyValueStore.putString("KpTRFyFG", config.region);
        }
        if (!TextUtils.isEmpty(config.locale)) {
            KeyValueStore.putString("UMrTt7LY", config.locale);
        }

        // enabled is true only on the very first init of an install; the flag is then persisted,
        // so later runs see false.
        config.enabled = !KeyValueStore.getBoolean("key_init_1");
        if (config.enabled) {
            KeyValueStore.setFlag("key_init_1");
        }

        AppsFlyerTracker.started = KeyValueStore.getBoolean("kQftwn6j");
        // A previously started install posts the profile callback to the main looper, running it
        // on the calling thread only if posting throws; otherwise reporting stays disabled until
        // onActivityEvent.
        if (AppsFlyerTracker.started) {
            final ReportCallback profile = AnalyticsConfig.instance.profile;
            if (profile != null) {
                final DispatchRunnable task = new DispatchRunnable(profile, 1);
                try {
                    new Handler(Looper.getMainLooper()).post(task);
                } catch (final Throwable e) {
                    try {
                        task.run();
                    } catch (final Throwable e1) {
                        e1.printStackTrace();
                    }
                }
            }
        } else {
            AppsFlyerTracker.disabled = true;
        }

        final Clock clock = Clock.instance;
        final long serverTime = KeyValueStore.getLong("B0gSQtFl3", 0L);
        final long syncWallTime = KeyValueStore.getLong("IfKTaXox", 0L);
        final long syncElapsedTime = KeyValueStore.getLong("Kh7IWJ0u", 0L);
        final long currentTime = System.currentTimeMillis();
        final long elapsedRealtime = SystemClock.elapsedRealtime();
        boolean needSync = true;
        // Restores the last server time sync, but only when all three saved values are positive;
        // otherwise needSync stays true.
        if (serverTime > 0L && syncWallTime > 0L && syncElapsedTime > 0L) {
            clock.serverTime = serverTime;
            clock.syncElapsedTime = syncElapsedTime;
            clock.syncWallTime = syncWallTime;
            // the boot time still matches the saved one, so the device clock is unchanged since the last sync
            if (Math.abs(currentTime - elapsedRealtime - (syncWallTime - syncElapsedTime)) <= 1000L) {
                clock.level = 3;
                // With an unchanged clock, a new sync is needed only when the last one is more
                // than six hours (21600000 ms) old.
                needSync = currentTime - syncWallTime > 21600000L;
            } else {
                // Level 2 marks saved sync values that no longer match the device clock, for
                // example after a reboot; needSync stays true.
                clock.level = 2;
            }
        }
        if (needSync) {
            clock.sync(this.context);
        }
        final long now = System.currentTimeMillis();
        final long savedWallTime = KeyValueStore.getLong("epO_qQjz", 0L);
        final long savedElapsedTime = KeyValueStore.getLong("Iyrw6YSJ", 0L);
        // A second saved wall and elapsed pair restores the offset, and the daily value only when
        // it was saved on the same day; both need the same boot-time check.
        if (savedWallTime > 0L && now > savedWallTime && savedElapsedTime > 0L) {
            final long savedOffset = KeyValueStore.getLong("BTWTdZkm", 0L);
            final long elapsedNow = SystemClock.elapsedRealtime();
            if (Math.abs(now - elapsedNow - (savedWallTime - savedElapsedTime)) <= 1000L) {
                clock.offset = elapsedNow - savedElapsedTime + savedOffset - elapsedNow;
                if (ReportUtils.isSameDay(savedWallTime, now)) {
                    clock.dailyValue = KeyValueStore.getLong("B4dKAdUAB", 0L);
                }
                // Raises the level to 1 unless the clock is already at level 3.
                if (clock.level < 3) {
                    clock.level = 1;
                }
            }
        }

        final EventDispatcher dispatcher = EventDispatcher.instance;
        // The dispatcher is set up once per process, and its InitTask runs on the dispatcher's own
        // executor.
        if (!dispatcher.initialized) {
            dispatcher.initialized = true;
            final Context dispatcherContext = dispatcher.context = ContextUtils.getAppContext(this.context);
            dispatcher.executor.submit(new InitTask(4, dispatcher, dispatcherContext));
        }
        start(this.context);

        final ActivityTracker activityTracker = ActivityTracker.instance;
        try {
            final Application application = (Application) (!(this.context instanceof Application)
                    ? this.context.getApplicationContext() : this.context);
            // Unregistering first keeps repeated init calls from registering the tracker twice.
            application.unregisterActivityLifecycleCallbacks(activityTracker);
            application.registerActivityLifecycleCallbacks(activityTracker);
        } catch (final Exception e) {
            e.printStackTrace();
        }

        final Future future = this.periodicFuture;
        // The task first runs after 120 s and then every 120 s, on the dispatcher executor.
        if (future == null || future.isDone()) {
            this.periodicFuture = EventDispatcher.instance.executor.scheduleAtFixedRate(
                    new DispatchTask(this, 8), 120000L, 120000L, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Sends a module's payload through the dispatcher. A class name already in activeModules makes
     * enable stay false, so each module class is enabled at most once per process.
     */
    public final void runModule(TrackingModule module) {
        if (module == null) return;
        boolean enable = false;
        if (!TrackingModule.activeModules.contains(module.getClass().getName())) {
            try {
                enable = module.isEnabled();
                if (enable) {
                    final String eKey = module.getClass().getName();
                    if (!TextUtils.isEmpty(eKey)) {
                        TrackingModule.activeModules.add(eKey);
                    }
                }
            } catch (final Throwable e) {
                e.printStackTrace();
                enable = false;
                final String eKey = module.getClass().getName();
                if (!TextUtils.isEmpty(eKey)) {
                    TrackingModule.activeModules.remove(eKey);
                }
            }
        }
        if (!enable) return;
        final Context context = this.context;
        // The payload is built once and cached on the module; a null result means nothing is sent.
        if (module.payload == null) {
            module.payload = module.buildPayload(context);
        }
        final JsonElement payload = module.payload;
        if (payload == null) return;
        final EventDispatcher dispatcher = EventDispatcher.instance;
        dispatcher.executor.submit(new SwitchRunnable(dispatcher, 15, payload, module));
        // While the dispatcher is running, a module that is not retryable, outside mode 1, also
        // gets a ModuleTask keyed by its event name; a pending task with the same name is
        // cancelled first.
        if (dispatcher.running.get() && !module.isRetryable() && ReportUtils.getMode() != 1) {
            final String eventName = module.getEventName();
            final ConcurrentHashMap pendingTasks = dispatcher.pendingTasks;
            final Future previous = (Future) pendingTasks.remove(eventName);
            if (previous != null) {
                previous.cancel(true);
            }
            final EventDispatcher.ModuleTask task = dispatcher.new ModuleTask(module);
            pendingTasks.put(eventName, task.future = TaskRunner.submit(task));
        }
    }

    /**
     * Event 1 handles the first qualifying activity and can turn reporting on; other event codes
     * are passed to DeferredInitTask on TaskRunner unless disabled.
     */
    public final void onActivityEvent(final Activity activity, final int activityEvent) {
        final Context context = ContextUtils.getAppContext(activity);
        String activityName = null;
        try {
            activityName = activity.getClass().getName();
        } catch (final Throwable ignored) {
        }
        if (activityEvent == 1) {
            final AnalyticsConfig config = AnalyticsConfig.instance;
            // Activities whose class name is in config.cache are ignored for event 1.
            if (!config.cache.contains(activityName)) {
                boolean started = false;
                if (!AppsFlyerTracker.started) {
                    // started becomes true only when the persisted flag is still absent, so the
                    // start path below runs once per install.
                    started = !KeyValueStore.getBoolean("kQftwn6j");
                    if (started) {
                        AppsFlyerTracker.started = true;
                        KeyValueStore.setFlag("kQftwn6j");
                        AppsFlyerTracker.disabled = false;
                        // Called with the activity, so start's ChannelInfo and SDK setup use the
                        // activity as context.
                        instance.start(activity);
                    }
                }
                // The profile callback is posted the same way as in init: main looper first, then
                // the calling thread if posting throws.
                if (started) {
                    final ReportCallback profile = config.profile;
                    if (profile != null) {
                        final DispatchRunnable task = new DispatchRunnable(profile, 1);
                        try {
                            new Handler(Looper.getMainLooper()).post(task);
                        } catch (final Throwable e) {
                            try {
                                task.run();
                            } catch (final Throwable e1) {
                                e1.printStackTrace();
                            }
                        }
                    }
                }
            }
        } else {
            if (AppsFlyerTracker.disabled) return;
            TaskRunner.submit(new DeferredInitTask(this, activityName, activityEvent, context));
        }
    }
}
