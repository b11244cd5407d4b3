// Stand-in for Vungle SDK com.vungle.ads.NativeAd (only its name is used).
package com.vungle.ads;

public class NativeAd {
}
