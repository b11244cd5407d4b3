/*
 * Forwards a close-button click on a native ad view to the AtNativeAdLoader's onClose; the view
 * and ad info passed in are ignored.
 */
package app.ads2;

import com.anythink.core.api.ATAdInfo;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeDislikeListener;

public final class DislikeCloseListener extends ATNativeDislikeListener {
    public final AtNativeAdLoader callback;

    public DislikeCloseListener(AtNativeAdLoader callback) { this.callback = callback; }

    @Override
    public void onAdCloseButtonClick(ATNativeAdView view, ATAdInfo info) {
        callback.onClose();
    }
}
