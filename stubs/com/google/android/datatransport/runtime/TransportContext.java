// Stand-in for Firebase datatransport com.google.android.datatransport.runtime.TransportContext.
package com.google.android.datatransport.runtime;

/**
 * Holds only the backend name.
 */
public class TransportContext {
    private final String backendName;

    public TransportContext(String backendName) {
        this.backendName = backendName;
    }

    public String getBackendName() { return backendName; }
}
