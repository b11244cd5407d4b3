// Stand-in for Facebook Audience Network com.facebook.ads.NativeAd (loads from a bid payload).
package com.facebook.ads;

import android.content.Context;

public class NativeAd extends NativeAdBase {
    public NativeAd(Context context, String placementId) {
        super(context, placementId);
    }

    public LoadConfigBuilder<NativeAdListener> buildLoadAdConfig() { return new LoadConfigBuilder<>(); }

    public void loadAd(LoadConfig<NativeAdListener> config) {
        loadWith(config.bid, config.listener);
    }
}
