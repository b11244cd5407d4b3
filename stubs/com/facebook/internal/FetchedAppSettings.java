// Stand-in for Facebook SDK com.facebook.internal.FetchedAppSettings (only the setting the code reads).
package com.facebook.internal;

public class FetchedAppSettings {
    private final String restrictiveDataSetting;

    public FetchedAppSettings(String restrictiveDataSetting) {
        this.restrictiveDataSetting = restrictiveDataSetting;
    }

    public String getRestrictiveDataSetting() {
        return restrictiveDataSetting;
    }
}
