// Stand-in for WorkManager internal Processor: the registry of running work wrappers.
package workimpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import workmodel.WorkGenerationalId;

public class Processor {
    public final Object lock = new Object();
    public final List<ExecutionListener> executionListeners = new ArrayList<>();
    /**
     * Nothing here fills this map, unlike WorkManager's Processor, which adds a wrapper when work
     * starts.
     */
    private final Map<String, WorkerWrapper> running = new HashMap<>();

    public interface ExecutionListener {
        void onExecuted(WorkGenerationalId id, boolean needsReschedule);
    }

    public WorkerWrapper getWorkerWrapper(String workSpecId) {
        return running.get(workSpecId);
    }

    public WorkerWrapper removeWorkerWrapper(String workSpecId) {
        return running.remove(workSpecId);
    }
}
