// Stand-in for Firebase Crashlytics com.google.firebase.crashlytics.FirebaseCrashlytics (recorded exceptions go to the log and are kept in memory).
package com.google.firebase.crashlytics;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Collection starts enabled on every launch, while Crashlytics keeps the last
 * setCrashlyticsCollectionEnabled value across launches.
 */
public class FirebaseCrashlytics {
    private static final String TAG = "FirebaseCrashlytics";
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private final List<Throwable> recorded = new ArrayList<>();
    private boolean collectionEnabled = true;

    private FirebaseCrashlytics() {}

    public static FirebaseCrashlytics getInstance() { return INSTANCE; }

    public void setCrashlyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }

    public boolean isCrashlyticsCollectionEnabled() { return collectionEnabled; }

    public void recordException(Throwable throwable) {
        if (throwable == null) return;
        synchronized (recorded) {
            recorded.add(throwable);
        }
        Log.w(TAG, "non-fatal recorded", throwable);
    }

    /** The exceptions recorded so far. */
    public List<Throwable> getRecordedExceptions() {
        synchronized (recorded) {
            return Collections.unmodifiableList(new ArrayList<>(recorded));
        }
    }
}
