// Stand-in for Facebook SDK com.facebook.internal.FeatureManager (no gatekeepers are fetched, so no feature is switched on).
package com.facebook.internal;

public class FeatureManager {
    public static boolean isEnabled(Feature feature) {
        return false;
    }

    public enum Feature { CrashShield, ThreadCheck }

    public interface Callback {
        void onCompleted(boolean enabled);
    }
}
