/*
 * Timer task that fails a session with -10004 only if the session is still OM_PENDING when the
 * task fires, leaving finished loads untouched.
 */
package app.ads2;

import java.util.TimerTask;

public final class LoadTimeoutTask extends TimerTask {
    public final AdSession2 ad;

    public LoadTimeoutTask(AdSession2 aVar) {
        this.ad = aVar;
    }

    public void run() {
        if (this.ad.state == AdState.OM_PENDING) {
            this.ad.onLoadFailed(-10004, "ERROR_LOAD_TIME_OUT");
        }
    }
}
