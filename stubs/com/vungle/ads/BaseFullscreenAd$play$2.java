// Stand-in for Vungle SDK internals com.vungle.ads.BaseFullscreenAd$play$2 (only the internals the code names).
package com.vungle.ads;

public class BaseFullscreenAd$play$2 {
    // SDK internal callback; nothing of the SDK runs behind the stand-in
    public static void b(BaseFullscreenAd ad) {
    }

    // SDK internal callback; nothing of the SDK runs behind the stand-in
    public static void d(BaseFullscreenAd ad) {
    }

    // SDK internal callback; nothing of the SDK runs behind the stand-in
    public static void f(BaseFullscreenAd ad, VungleError error) {
    }
}
