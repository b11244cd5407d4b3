// Stand-in for an ANR watchdog library (only its report callback).
package anr;

import com.galdavex.videoet.common.anr.ANRError;

public final class AnrWatcher {
    public interface Listener {
        void reportAnr(ANRError error);
    }
}
