// Stand-in for Vungle SDK internals com.vungle.ads.internal.BannerAdImpl (only its name is used).
package com.vungle.ads.internal;

public class BannerAdImpl {
}
