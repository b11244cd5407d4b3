// Stand-in for Firebase Remote Config internals com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient (only what the code names).
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Task;

public class ConfigRealtimeHttpClient {
    // SDK internal: both tasks must succeed; the answer is the second one's result or the first failure.
    public static Object a(ConfigRealtimeHttpClient client, Task<?> first, Task<?> second) {
        if (first != null && !first.isSuccessful()) return first.getException();
        return second.isSuccessful() ? second.getResult() : second.getException();
    }
}
