// Stand-in for Vungle SDK internals com.vungle.ads.internal.util.ActivityManager (only the internal the code names).
package com.vungle.ads.internal.util;

public class ActivityManager {
    // SDK internal callback; nothing of the SDK runs behind the stand-in
    public static void b(ActivityManager manager) {
    }
}
