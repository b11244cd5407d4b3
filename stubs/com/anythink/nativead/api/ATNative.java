// Stand-in for TopOn/AnyThink com.anythink.nativead.api.ATNative (requests a native ad for a placement; getNativeAd hands out the ready one).
package com.anythink.nativead.api;

import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATBaseAdStandIn;
import com.anythink.core.api.AdError;

public class ATNative extends ATBaseAdStandIn {
    private final ATNativeNetworkListener listener;

    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        super(placementId);
        this.listener = listener;
    }

    /**
     * Outcome here rests only on the placement id; the SDK also fails when networks have no fill.
     */
    public void makeAdRequest() {
        startLoad(new LoadResult() {
            public void loaded(ATAdInfo info) {
                if (listener != null) listener.onNativeAdLoaded();
            }

            public void failed(AdError error) {
                if (listener != null) listener.onNativeAdLoadFail(error);
            }
        });
    }

    public NativeAd getNativeAd() {
        ATAdInfo info = takeAd();
        return info == null ? null : new NativeAd(info);
    }
}
