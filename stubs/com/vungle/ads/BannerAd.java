// Stand-in for Vungle SDK com.vungle.ads.BannerAd (only the internal the code names).
package com.vungle.ads;

public class BannerAd {
    // SDK internal callback; nothing of the SDK runs behind the stand-in
    public static void c(BannerAd ad, VungleError error) {
    }
}
