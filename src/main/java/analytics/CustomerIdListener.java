/*
 * Runs when ChannelInfo reports the customer id in the waiting branch of AppsFlyerTracker.start.
 * It passes the id to the SDK with a session log, marks the session initialized, tries the sign-up
 * and retention events, and sends "start-wait-set".
 */
package analytics;

import android.content.Context;

import com.appsflyer.AppsFlyerLib;

import hb.ChannelInfo;

public final class CustomerIdListener implements ChannelInfo.IdentityListener {

    public final Context context;

    public CustomerIdListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onIdentityReady(String str) {
        AppsFlyerLib.getInstance().setCustomerIdAndLogSession(str, this.context);
        SessionEvents.initialized = true;
        SessionEvents.trackSessionEvents(this.context);
        SessionEvents.sendStatus("start-wait-set", null);
    }
}
