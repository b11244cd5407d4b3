/*
 * Links identity readiness to event dispatch. It may queue one startup DispatchTask on the shared
 * dispatcher's executor, and on every call it then records session events for the owner's context.
 */
package analytics;

import android.content.Context;

import device.DeviceState;

import events.DispatchTask;
import events.EventDispatcher;

import hb.ChannelInfo;

public final class ConfigListener implements ChannelInfo.IdentityListener {

    public final AppsFlyerTracker owner;

    public ConfigListener(AppsFlyerTracker owner) {
        this.owner = owner;
    }

    @Override
    public void onIdentityReady(String serverId) {
        EventDispatcher dispatcher = EventDispatcher.INSTANCE;
        Context context = owner.context;
        // The startup dispatch runs only once.
        if (dispatcher.pendingStartup) {
            // The flag is cleared before the readiness check. If the device is not ready on this
            // call, later calls skip the task unless something sets the flag again.
            dispatcher.pendingStartup = false;
            if (DeviceState.isReady(context)) {
                DispatchTask task = new DispatchTask(dispatcher, 0, -109);
                dispatcher.executor.execute(task);
            }
        }
        SessionEvents.trackSessionEvents(owner.context);
    }

}
