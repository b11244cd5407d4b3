// Stand-in for Vungle SDK internals com.vungle.ads.internal.BannerAdImpl$adPlayCallback$1 (only the internals the code names).
package com.vungle.ads.internal;

public class BannerAdImpl$adPlayCallback$1 {
    // SDK internal callback; nothing of the SDK runs behind the stand-in
    public static void b(BannerAdImpl ad) {
    }

    // SDK internal callback; nothing of the SDK runs behind the stand-in
    public static void d(BannerAdImpl ad) {
    }

    // SDK internal callback; nothing of the SDK runs behind the stand-in
    public static void f(BannerAdImpl ad) {
    }
}
