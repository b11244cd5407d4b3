// Stand-in for Google Play services com.google.android.gms.tasks.Tasks (completed tasks).
package com.google.android.gms.tasks;

/**
 * Lacks Play services' await, call, whenAll and forCanceled.
 */
public final class Tasks {
    private Tasks() {}

    public static <T> Task<T> forResult(T result) {
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        source.setResult(result);
        return source.getTask();
    }

    public static <T> Task<T> forException(Exception e) {
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        source.setException(e);
        return source.getTask();
    }
}
