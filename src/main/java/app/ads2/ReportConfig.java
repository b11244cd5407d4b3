package app.ads2;

import java.util.ArrayList;
import java.util.List;

/**
 * The base of each network SDK's start (AdMob, FAN, TopOn): initialize runs the SDK's init once and
 * reports through LoadCallback to report, which records the result and tells the waiting listeners.
 */
public abstract class ReportConfig implements AdNetworkInfo {
    private boolean initialized;
    private boolean started;
    private final List<AdStateListener> waiting = new ArrayList<>();

    /** Starts the SDK; the result comes back through the callback's report. */
    public abstract void initialize(LoadCallback loader);

    /** The FAN bidder token sent with a bid request; null for networks without one. */
    public String getBidderToken() {
        return null;
    }

    public synchronized boolean isInitialized() {
        return initialized;
    }

    /** Calls the listener once the SDK is started, starting it on the first call. */
    public void start(AdStateListener listener) {
        boolean first;
        synchronized (this) {
            if (initialized) {
                listener.onLoaded();
                return;
            }
            waiting.add(listener);
            first = !started;
            started = true;
        }
        if (first) initialize(new LoadCallback(this));
    }

    public void report(boolean ok, String message) {
        List<AdStateListener> toCall;
        synchronized (this) {
            initialized = ok;
            started = ok;
            toCall = new ArrayList<>(waiting);
            waiting.clear();
        }
        for (AdStateListener l : toCall) {
            if (ok) l.onLoaded(); else l.onFailed(message);
        }
    }
}
