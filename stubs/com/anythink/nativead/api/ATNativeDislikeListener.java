// Stand-in for TopOn/AnyThink com.anythink.nativead.api.ATNativeDislikeListener (the native ad's close button was clicked).
package com.anythink.nativead.api;

import com.anythink.core.api.ATAdInfo;

public abstract class ATNativeDislikeListener {
    public abstract void onAdCloseButtonClick(ATNativeAdView view, ATAdInfo adInfo);
}
