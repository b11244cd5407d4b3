// Stand-in for Facebook Audience Network com.facebook.ads.NativeAd (loads from a bid payload).
package com.facebook.ads;

import android.content.Context;

public class NativeAd extends NativeAdBase {
    public NativeAd(Context context, String placementId) {
        super(context, placementId);
    }

    public NativeAdLoadConfigBuilder buildLoadAdConfig() { return new NativeAdLoadConfigBuilder(); }

    public void loadAd(NativeLoadAdConfig config) {
        loadWith(config.bid, config.listener);
    }

    public static class NativeLoadAdConfig {
        final String bid;
        final NativeAdListener listener;

        NativeLoadAdConfig(String bid, NativeAdListener listener) {
            this.bid = bid;
            this.listener = listener;
        }
    }

    public static class NativeAdLoadConfigBuilder {
        private String bid;
        private NativeAdListener listener;

        public NativeAdLoadConfigBuilder withBid(String bid) {
            this.bid = bid;
            return this;
        }

        public NativeAdLoadConfigBuilder withAdListener(NativeAdListener listener) {
            this.listener = listener;
            return this;
        }

        public NativeLoadAdConfig build() { return new NativeLoadAdConfig(bid, listener); }
    }
}
