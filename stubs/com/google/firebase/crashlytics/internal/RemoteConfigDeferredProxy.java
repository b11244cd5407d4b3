// Stand-in for Firebase Crashlytics internals com.google.firebase.crashlytics.internal.RemoteConfigDeferredProxy (only the internal the code names).
package com.google.firebase.crashlytics.internal;

import com.google.firebase.inject.Provider;

public class RemoteConfigDeferredProxy {
    // SDK internal: remote config became available for the listener; the stand-in has no interop to subscribe to
    public static void a(CrashlyticsRemoteConfigListener listener, Provider<?> provider) {
        if (provider != null) provider.get();
    }
}
