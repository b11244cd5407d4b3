// Stand-in for Google Mobile Ads com.google.android.gms.ads.rewarded.RewardedAd (load for a unit, show as a closable dialog that rewards on close).
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAdStandIn;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

/**
 * Rewards always have amount 1 and the ad unit id as type, not a configured reward.
 */
public class RewardedAd extends FullScreenAdStandIn {
    private RewardedAd(String adUnitId) {
        super(adUnitId);
    }

    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback callback) {
        load(adUnitId, callback, RewardedAd::new);
    }

    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        showAd(activity, () -> {
            if (listener != null) listener.onUserEarnedReward(new RewardItem() {
                public int getAmount() { return 1; }

                public String getType() { return adUnitId; }
            });
        });
    }
}
