// Stand-in for Vungle SDK internals com.vungle.ads.internal.network.TpatSender (only the internal the code names).
package com.vungle.ads.internal.network;

public class TpatSender {
    // SDK internal callback; nothing of the SDK runs behind the stand-in
    public static void b(TpatSender sender, String url) {
    }
}
