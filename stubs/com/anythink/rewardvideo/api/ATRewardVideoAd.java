// Stand-in for TopOn/AnyThink com.anythink.rewardvideo.api.ATRewardVideoAd (load, ready check, show as a closable dialog that rewards on close).
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATBaseAdStandIn;
import com.anythink.core.api.AdError;

import standin.AdStandIn;

public class ATRewardVideoAd extends ATBaseAdStandIn {
    private ATRewardVideoListener listener;

    public ATRewardVideoAd(Context context, String placementId) {
        super(placementId);
    }

    public void setAdListener(ATRewardVideoListener listener) {
        this.listener = listener;
    }

    public void load() {
        startLoad(new LoadResult() {
            public void loaded(ATAdInfo info) {
                if (listener != null) listener.onRewardedVideoAdLoaded();
            }

            public void failed(AdError error) {
                if (listener != null) listener.onRewardedVideoAdFailed(error);
            }
        });
    }

    public void show(Activity activity) {
        ATAdInfo info = takeAd();
        ATRewardVideoListener l = listener;
        if (info == null) {
            if (l != null) AdStandIn.post(() -> l.onRewardedVideoAdPlayFailed(new AdError("4001", "no ad ready"), null));
            return;
        }
        boolean showing = AdStandIn.showFullScreen(activity, "TopOn", placementId, () -> {
            if (l != null) l.onRewardedVideoAdPlayStart(info);
        }, () -> {
            if (l == null) return;
            // Play end, reward and close fire together whenever the dialog closes, however soon;
            // onRewardedVideoAdPlayClicked is never called here.
            l.onRewardedVideoAdPlayEnd(info);
            l.onReward(info);
            l.onRewardedVideoAdClosed(info);
        });
        if (!showing && l != null) AdStandIn.post(() -> l.onRewardedVideoAdPlayFailed(new AdError("4002", "no activity to show in"), info));
    }
}
