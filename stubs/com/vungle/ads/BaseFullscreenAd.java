// Stand-in for Vungle SDK com.vungle.ads.BaseFullscreenAd (only its name is used).
package com.vungle.ads;

public class BaseFullscreenAd {
}
