// Stand-in for Facebook Audience Network com.facebook.ads.InterstitialAd (load from a bid, show as a closable dialog over the front activity).
package com.facebook.ads;

import android.app.Activity;
import android.content.Context;

import standin.AdStandIn;

public class InterstitialAd extends AdStandInBase {
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
        super(context, placementId);
    }

    public LoadConfigBuilder<InterstitialAdListener> buildLoadAdConfig() { return new LoadConfigBuilder<>(); }

    public void loadAd(LoadConfig<InterstitialAdListener> config) {
        listener = config.listener;
        load(config.bid, listener);
    }

    public boolean show() {
        Activity activity = context instanceof Activity ? (Activity) context : AdStandIn.frontActivity();
        InterstitialAdListener l = listener;
        if (!loaded || activity == null) {
            if (l != null) AdStandIn.post(() -> l.onError(this, new AdError(AdError.INTERNAL_ERROR_CODE,
                    loaded ? "No activity to show in" : "Ad not loaded")));
            return false;
        }
        loaded = false;
        // The ad shows as a dialog inside an existing activity here; the real SDK starts its own
        // full-screen activity instead.
        return AdStandIn.showFullScreen(activity, "Meta", placementId, () -> {
            if (l == null) return;
            l.onInterstitialDisplayed(this);
            l.onLoggingImpression(this);
        }, () -> {
            if (l != null) l.onInterstitialDismissed(this);
        });
    }
}
