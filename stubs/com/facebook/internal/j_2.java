// Stand-in for Facebook SDK internals com.facebook.internal.j_2, the app settings store (only its query).
package com.facebook.internal;

public class j_2 {
    // the settings fetched for an app id; the stand-in fetches none, so there are none
    public static i_2 h(String applicationId, boolean forceRequery) {
        return null;
    }
}
