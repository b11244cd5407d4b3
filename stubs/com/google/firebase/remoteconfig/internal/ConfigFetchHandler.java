// Stand-in for Firebase Remote Config internals com.google.firebase.remoteconfig.internal.ConfigFetchHandler (only what the code names).
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Task;

import java.util.Map;

public class ConfigFetchHandler {
    // SDK internal: the outcome of a fetch, the task's result or its failure.
    public static Object e(ConfigFetchHandler handler, Map<?, ?> headers, Task<?> task) {
        return task.isSuccessful() ? task.getResult() : task.getException();
    }

    public static class FetchResponse {
    }
}
