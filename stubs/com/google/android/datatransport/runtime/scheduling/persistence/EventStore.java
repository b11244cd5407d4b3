// Stand-in for Firebase datatransport com.google.android.datatransport.runtime.scheduling.persistence.EventStore.
package com.google.android.datatransport.runtime.scheduling.persistence;

public interface EventStore {
    int cleanUp();
}
