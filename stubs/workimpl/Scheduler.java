// Stand-in for WorkManager internal Scheduler.
package workimpl;

public interface Scheduler {
    void cancel(String workSpecId);
}
