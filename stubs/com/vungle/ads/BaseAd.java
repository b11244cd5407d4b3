// Stand-in for Vungle SDK com.vungle.ads.BaseAd (only the internals the code names).
package com.vungle.ads;

public class BaseAd {
    // SDK internal callback; nothing of the SDK runs behind the stand-in
    public static void a(BaseAd ad, VungleError error) {
    }

    // SDK internal callback; nothing of the SDK runs behind the stand-in
    public static void b(BaseAd ad) {
    }
}
