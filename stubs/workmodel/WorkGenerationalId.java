// Stand-in for WorkManager internal model WorkGenerationalId.
package workmodel;

/**
 * Unlike WorkManager's data class, this has no equals or hashCode.
 */
public final class WorkGenerationalId {
    public final String workSpecId;
    public final int generation;

    public WorkGenerationalId(String workSpecId, int generation) {
        this.workSpecId = workSpecId;
        this.generation = generation;
    }
}
