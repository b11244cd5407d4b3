// Stand-in for Firebase Crashlytics internals com.google.firebase.crashlytics.internal.common.Utils (only the internals the code names).
package com.google.firebase.crashlytics.internal.common;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.CountDownLatch;

public final class Utils {
    private Utils() {}

    // SDK internal: passes a finished task's outcome on to a completion source
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Object a(TaskCompletionSource source, Task<?> task) {
        if (task.isSuccessful()) source.trySetResult(task.getResult());
        else if (task.getException() != null) source.trySetException(task.getException());
        return null;
    }

    // SDK internal: releases a waiter when the task finishes
    public static Object c(CountDownLatch latch, Task<?> task) {
        latch.countDown();
        return null;
    }
}
