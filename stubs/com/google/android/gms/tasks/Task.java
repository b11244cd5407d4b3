// Stand-in for Google Play services com.google.android.gms.tasks.Task (a result that completes once; listeners run on the main thread).
package com.google.android.gms.tasks;

import java.util.ArrayList;
import java.util.List;

import standin.AdStandIn;

/**
 * A failed task's getResult throws a plain RuntimeException, not RuntimeExecutionException as in
 * Play services, and this stub has no cancellation or continuation methods such as continueWith.
 */
public class Task<TResult> {
    private boolean complete;
    private TResult result;
    private Exception exception;
    private final List<OnCompleteListener<? super TResult>> listeners = new ArrayList<>();

    Task() {}

    public synchronized boolean isComplete() { return complete; }

    public synchronized boolean isSuccessful() { return complete && exception == null; }

    public synchronized Exception getException() { return exception; }

    public synchronized TResult getResult() {
        if (!complete) throw new IllegalStateException("Task is not yet complete");
        if (exception != null) throw new RuntimeException(exception);
        return result;
    }

    /** The listener may take any supertype of the result (an OnCompleteListener of Any? hears a Task of String). */
    public Task<TResult> addOnCompleteListener(OnCompleteListener<? super TResult> listener) {
        synchronized (this) {
            if (!complete) {
                listeners.add(listener);
                return this;
            }
        }
        AdStandIn.post(() -> notify(listener));
        return this;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void notify(OnCompleteListener<? super TResult> listener) {
        ((OnCompleteListener) listener).onComplete(this);
    }

    boolean complete(TResult value, Exception error) {
        List<OnCompleteListener<? super TResult>> toNotify;
        synchronized (this) {
            if (complete) return false;
            complete = true;
            result = value;
            exception = error;
            toNotify = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (OnCompleteListener<? super TResult> l : toNotify) AdStandIn.post(() -> notify(l));
        return true;
    }
}
