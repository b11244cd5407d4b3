// Stand-in for Vungle SDK internals com.vungle.ads.BannerAd$adPlayCallback$1 (only the internals the code names).
package com.vungle.ads;

public class BannerAd$adPlayCallback$1 {
    // SDK internal callback; nothing of the SDK runs behind the stand-in
    public static void a(BannerAd ad) {
    }

    // SDK internal callback; nothing of the SDK runs behind the stand-in
    public static void d(BannerAd ad) {
    }

    // SDK internal callback; nothing of the SDK runs behind the stand-in
    public static void e(BannerAd ad) {
    }
}
