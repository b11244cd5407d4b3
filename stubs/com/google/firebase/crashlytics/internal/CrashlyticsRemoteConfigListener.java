// Stand-in for Firebase Crashlytics internals com.google.firebase.crashlytics.internal.CrashlyticsRemoteConfigListener.
package com.google.firebase.crashlytics.internal;

public interface CrashlyticsRemoteConfigListener {
}
