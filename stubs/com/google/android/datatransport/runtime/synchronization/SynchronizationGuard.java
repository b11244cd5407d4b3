// Stand-in for Firebase datatransport com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.
package com.google.android.datatransport.runtime.synchronization;

/**
 * No runCriticalSection method here.
 */
public interface SynchronizationGuard {
    interface CriticalSection<T> {
        T execute();
    }
}
