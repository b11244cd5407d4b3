// Stand-in for WorkManager internal Schedulers (nothing is scheduled behind the stand-in).
package workimpl;

import androidx.work.Configuration;
import androidx.work.impl.WorkDatabase;
import java.util.List;

public final class Schedulers {
    public static void schedule(Configuration configuration, WorkDatabase database, List<Scheduler> schedulers) {
    }
}
