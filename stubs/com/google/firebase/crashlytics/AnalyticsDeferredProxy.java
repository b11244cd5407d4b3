// Stand-in for Firebase Crashlytics internals com.google.firebase.crashlytics.AnalyticsDeferredProxy (only the internal the code names).
package com.google.firebase.crashlytics;

import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler;

import java.util.ArrayList;
import java.util.List;

public class AnalyticsDeferredProxy {
    private final List<BreadcrumbHandler> handlers = new ArrayList<>();

    // SDK internal: registers a breadcrumb handler with the proxy
    public static void c(AnalyticsDeferredProxy proxy, BreadcrumbHandler handler) {
        synchronized (proxy.handlers) {
            if (handler != null) proxy.handlers.add(handler);
        }
    }
}
