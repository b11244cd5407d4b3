// Stand-in for Firebase Crashlytics internals com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy (only the internal the code names).
package com.google.firebase.crashlytics.internal;

import com.google.firebase.inject.Provider;

public class CrashlyticsNativeComponentDeferredProxy {
    private volatile Object component;

    // SDK internal: the native component became available
    public static void a(CrashlyticsNativeComponentDeferredProxy proxy, Provider<?> provider) {
        proxy.component = provider == null ? null : provider.get();
    }
}
