/*
 * Timer task that reports a show-timeout failure to its session when it fires.
 */
package app.ads2;

import java.util.TimerTask;

public final class ShowTimeoutTask extends TimerTask {
    public final AdSession2 adState;

    public ShowTimeoutTask(AdSession2 adSession2) {
        this.adState = adSession2;
    }

    @Override
    public final void run() {
        this.adState.onShowFailed(-20013, "ERROR_AD_SHOW_TIME_OUT");
    }
}
