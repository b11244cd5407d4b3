// Stand-in for Vungle SDK internals com.vungle.ads.internal.load.AdLoaderCallback (only its name is used).
package com.vungle.ads.internal.load;

public interface AdLoaderCallback {
}
