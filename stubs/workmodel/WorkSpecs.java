// Stand-in for WorkManager internal model WorkSpecKt helpers.
package workmodel;

public final class WorkSpecs {
    public static WorkGenerationalId generationalId(WorkSpec spec) {
        return new WorkGenerationalId(spec.id, spec.generation);
    }
}
