// Stand-in for Facebook SDK com.facebook.internal.FetchedAppSettingsManager (no Graph server: no settings are fetched).
package com.facebook.internal;

public class FetchedAppSettingsManager {
    public static FetchedAppSettings queryAppSettings(String applicationId, boolean forceRequery) {
        return null;
    }
}
