// Stand-in for Google Play services com.google.android.gms.tasks.TaskCompletionSource (completes the Task it hands out).
package com.google.android.gms.tasks;

/**
 * Completing twice throws a plain IllegalStateException, not Play services'
 * DuplicateTaskCompletionException.
 */
public class TaskCompletionSource<TResult> {
    private final Task<TResult> task = new Task<>();

    public Task<TResult> getTask() { return task; }

    public void setResult(TResult result) {
        if (!task.complete(result, null)) throw new IllegalStateException("Task is already complete");
    }

    public boolean trySetResult(TResult result) { return task.complete(result, null); }

    public void setException(Exception e) {
        if (!task.complete(null, e)) throw new IllegalStateException("Task is already complete");
    }

    public boolean trySetException(Exception e) { return task.complete(null, e); }
}
