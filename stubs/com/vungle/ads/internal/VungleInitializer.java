// Stand-in for Vungle SDK internals com.vungle.ads.internal.VungleInitializer (only the internals the code names).
package com.vungle.ads.internal;

import com.vungle.ads.InitializationListener;

public class VungleInitializer {
    // SDK internal callback; nothing of the SDK runs behind the stand-in
    public static void a(InitializationListener listener) {
    }

    // SDK internal callback; nothing of the SDK runs behind the stand-in
    public static void c(VungleInitializer initializer, InitializationListener listener) {
    }
}
