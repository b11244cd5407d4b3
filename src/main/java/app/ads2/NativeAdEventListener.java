/*
 * Forwards AnyThink native-ad events to an AtNativeAdLoader. An impression calls onImpression and
 * then, when ad info is supplied, onRevenue with a BidPrice built from that info. A click calls
 * onClick. Video and deeplink callbacks produce no loader events.
 */
package app.ads2;

import com.anythink.core.api.ATAdInfo;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeEventExListener;

public final class NativeAdEventListener implements ATNativeEventExListener {
    public final AtNativeAdLoader adapter;

    public NativeAdEventListener(AtNativeAdLoader adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onAdImpressed(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {
        AtNativeAdLoader adapter = this.adapter;

        adapter.onImpression();

        // The impression is counted even when the SDK supplies no ad info; only the revenue report
        // is skipped.
        if (atAdInfo != null) {
            BidPrice revenue = AdUtilsKt.buildPriceInfo(atAdInfo);
            adapter.onRevenue(revenue);
        }
    }

    @Override
    public final void onAdClicked(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {
        this.adapter.onClick();
    }

    /**
     * The video start, end and progress callbacks leave the loader untouched.
     */
    @Override
    public final void onAdVideoStart(ATNativeAdView atNativeAdView) {
    }

    @Override
    public final void onAdVideoEnd(ATNativeAdView atNativeAdView) {
    }

    @Override
    public final void onAdVideoProgress(ATNativeAdView atNativeAdView, int i) {
    }

    @Override
    public final void onDeeplinkCallback(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo,
            boolean z) {
    }
}
