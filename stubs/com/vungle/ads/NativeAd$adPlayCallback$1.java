// Stand-in for Vungle SDK internals com.vungle.ads.NativeAd$adPlayCallback$1 (only the internal the code names).
package com.vungle.ads;

public class NativeAd$adPlayCallback$1 {
    // SDK internal callback; nothing of the SDK runs behind the stand-in
    public static void f(NativeAd ad) {
    }
}
