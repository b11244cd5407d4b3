// Stand-in for Firebase Crashlytics internals com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator (only the internal the code names).
package com.google.firebase.crashlytics.internal.common;

import com.google.android.gms.tasks.Task;

public class SessionReportingCoordinator {
    // SDK internal: whether a report was sent
    public static boolean a(SessionReportingCoordinator coordinator, Task<?> task) {
        return task.isSuccessful();
    }
}
