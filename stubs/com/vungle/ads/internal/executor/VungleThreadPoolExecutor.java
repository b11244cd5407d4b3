// Stand-in for Vungle SDK internals com.vungle.ads.internal.executor.VungleThreadPoolExecutor (only its name is used).
package com.vungle.ads.internal.executor;

public class VungleThreadPoolExecutor {
}
