// Stand-in for WorkManager internal WorkerWrapper (only its work spec).
package workimpl;

import workmodel.WorkSpec;

public class WorkerWrapper {
    public final WorkSpec workSpec;

    public WorkerWrapper(WorkSpec workSpec) {
        this.workSpec = workSpec;
    }
}
