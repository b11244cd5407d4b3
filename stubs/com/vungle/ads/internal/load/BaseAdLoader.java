// Stand-in for Vungle SDK internals com.vungle.ads.internal.load.BaseAdLoader (only the internal the code names).
package com.vungle.ads.internal.load;

public class BaseAdLoader {
    // SDK internal callback; nothing of the SDK runs behind the stand-in
    public static void a(BaseAdLoader loader, AdLoaderCallback callback) {
    }
}
