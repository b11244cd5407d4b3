// Stand-in for Vungle SDK internals com.vungle.ads.internal.omsdk.OMInjector (only the internal the code names).
package com.vungle.ads.internal.omsdk;

public class OMInjector {
    // SDK internal callback; nothing of the SDK runs behind the stand-in
    public static void a(OMInjector injector) {
    }
}
