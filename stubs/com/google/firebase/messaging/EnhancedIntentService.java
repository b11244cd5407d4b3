// Stand-in for Firebase Cloud Messaging com.google.firebase.messaging.EnhancedIntentService (the service base that handles intents and completes a task for each).
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.google.android.gms.tasks.TaskCompletionSource;

public abstract class EnhancedIntentService extends Service {
    public void handleIntent(Intent intent) {}

    @Override
    public IBinder onBind(Intent intent) { return null; }

    // SDK internal: handles one intent, then completes its task.
    public static void b(EnhancedIntentService service, Intent intent, TaskCompletionSource<?> done) {
        try {
            service.handleIntent(intent);
        } finally {
            done.trySetResult(null);
        }
    }
}
