// Stand-in for Firebase datatransport com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader (only the internals the code names; the stand-in uploads nothing).
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import com.google.android.datatransport.runtime.TransportContext;

import java.util.Map;

public class Uploader {
    // SDK internal: records per-log-source drop counts
    public static Object c(Uploader uploader, Map<?, ?> counts) {
        return null;
    }

    // SDK internal: whether events wait for this context
    public static Object d(Uploader uploader, TransportContext context) {
        return Boolean.FALSE;
    }

    // SDK internal: marks events as sent
    public static Object g(Uploader uploader, Iterable<?> events) {
        return null;
    }
}
