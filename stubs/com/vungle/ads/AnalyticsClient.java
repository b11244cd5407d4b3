// Stand-in for Vungle SDK com.vungle.ads.AnalyticsClient (only the internal the code names).
package com.vungle.ads;

import com.vungle.ads.internal.executor.VungleThreadPoolExecutor;

public class AnalyticsClient {
    // SDK internal callback; nothing of the SDK runs behind the stand-in
    public static void c(VungleThreadPoolExecutor executor) {
    }
}
