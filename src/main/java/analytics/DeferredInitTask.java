/*
 * Gates the module start on the shared config cache. An event name already in
 * AnalyticsConfig.INSTANCE.cache skips it. Otherwise the owner's runModule gets a new
 * InteractLaunchReporter, or null while the tracker's static disabled flag is set. The session
 * step for type 2 runs either way.
 */
package analytics;

import android.content.Context;

/**
 * 初始化任务：按需启动上报模块，类型为 2 时跟踪会话事件
 */
public final class DeferredInitTask implements Runnable {

    public final AppsFlyerTracker owner;
    public final String eventName;
    public final int eventType;
    public final Context context;

    public DeferredInitTask(AppsFlyerTracker owner, String eventName, int eventType, Context context) {
        this.owner = owner;
        this.eventName = eventName;
        this.eventType = eventType;
        this.context = context;
    }

    @Override
    public void run() {
        AnalyticsConfig config = AnalyticsConfig.INSTANCE;
        if (!config.cache.contains(eventName)) {
            InteractLaunchReporter reporter;
            if (AppsFlyerTracker.disabled) {
                int mode = InteractLaunchReporter.INTERACT_TYPE;
                reporter = null;
            } else {
                reporter = new InteractLaunchReporter();
            }
            // runModule is still called when the tracker is disabled, so it must accept a null
            // reporter.
            owner.runModule(reporter);
        }
        if (eventType == 2) {
            SessionEvents.trackSessionEvents(context);
        }
    }
}
