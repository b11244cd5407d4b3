// Stand-in for Vungle SDK internals com.vungle.ads.internal.platform.AndroidPlatform (only the internal the code names).
package com.vungle.ads.internal.platform;

public class AndroidPlatform {
    // SDK internal callback; nothing of the SDK runs behind the stand-in
    public static void a(AndroidPlatform platform, Object callback) {
    }
}
