// Stand-in for TopOn/AnyThink com.anythink.interstitial.api.ATInterstitial (load, ready check, show as a closable dialog).
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATBaseAdStandIn;
import com.anythink.core.api.AdError;

import standin.AdStandIn;

public class ATInterstitial extends ATBaseAdStandIn {
    private ATInterstitialListener listener;

    public ATInterstitial(Context context, String placementId) {
        super(placementId);
    }

    public void setAdListener(ATInterstitialListener listener) {
        this.listener = listener;
    }

    public void load() {
        startLoad(new LoadResult() {
            public void loaded(ATAdInfo info) {
                if (listener != null) listener.onInterstitialAdLoaded();
            }

            public void failed(AdError error) {
                if (listener != null) listener.onInterstitialAdLoadFail(error);
            }
        });
    }

    public void show(Activity activity) {
        ATAdInfo info = takeAd();
        if (info == null) {
            if (listener != null) AdStandIn.post(() -> listener.onInterstitialAdVideoError(new AdError("4001", "no ad ready")));
            return;
        }
        ATInterstitialListener l = listener;
        // Only show and close are reported here; onInterstitialAdClicked and the video start and
        // end callbacks, which the SDK sends, are never called.
        boolean showing = AdStandIn.showFullScreen(activity, "TopOn", placementId, () -> {
            if (l != null) l.onInterstitialAdShow(info);
        }, () -> {
            if (l != null) l.onInterstitialAdClose(info);
        });
        if (!showing && l != null) AdStandIn.post(() -> l.onInterstitialAdVideoError(new AdError("4002", "no activity to show in")));
    }
}
