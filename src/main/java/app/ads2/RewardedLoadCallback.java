/*
 * Receives the Google Mobile Ads rewarded load result for one RewardedAdapter and ad unit. On
 * failure, it records any bid price in StatsStore and forwards the error. On success, it stores
 * the ad and its source id, picks an eCPM from the bid price and RevenueCache's average for the
 * unit, reports the network id, and then signals onReady.
 */
package app.ads2;

import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import org.jetbrains.annotations.NotNull;

public final class RewardedLoadCallback extends RewardedAdLoadCallback {
    public final String val$adUnitId;
    public final RewardedAdapter val$adapter;

    public RewardedLoadCallback(RewardedAdapter rewardedAdapter, String str) {
        this.val$adUnitId = str;
        this.val$adapter = rewardedAdapter;
    }

    @Override
    public final void onAdFailedToLoad(@NotNull LoadAdError loadAdError) {
        RewardedAdapter rewardedAdapter = this.val$adapter;
        double price = rewardedAdapter.bidPrice;
        // A price counts only above 1e-9, so the initial -1 and a parsed 0 both skip the store.
        if (price > 1.0E-9d) {
            StatsStore.setValue(this.val$adUnitId, price);
        }
        rewardedAdapter.onLoadFailed(loadAdError.getCode(), loadAdError.getMessage());
    }

    @Override
    public final void onAdLoaded(@NotNull RewardedAd rewardedAd) {
        ResponseInfo responseInfo;
        AdapterResponseInfo loadedAdapterResponseInfo;
        String adSourceId;
        RewardedAdapter rewardedAdapter = this.val$adapter;
        double ecpm = 0.0d;
        // The ad is stored first so that show finds it once onReady fires below.
        rewardedAdapter.rewardedAd = rewardedAd;
        RewardedAd rewardedAd2 = rewardedAdapter.rewardedAd;
        // Any missing link in the response chain falls back to an empty source id.
        if (rewardedAd2 == null || (responseInfo = rewardedAd2.getResponseInfo()) == null || (loadedAdapterResponseInfo = responseInfo.getLoadedAdapterResponseInfo()) == null || (adSourceId = loadedAdapterResponseInfo.getAdSourceId()) == null) {
            adSourceId = "";
        }
        rewardedAdapter.adSourceId = adSourceId;
        double average = RevenueCache.getAverage(this.val$adUnitId);
        RewardedAdapter rewardedAdapter2 = this.val$adapter;
        double bidPrice = rewardedAdapter2.bidPrice;
        // Example: a bid of 2.5 with an average of 1.8 gives an eCPM of 2.5, and a bid of 1.0
        // gives 1.8. With no bid, the average is used only if it is positive; otherwise no eCPM is
        // set.
        if (bidPrice > 1.0E-9d) {
            StatsStore.replaceValue(this.val$adUnitId, bidPrice);
            RewardedAdapter rewardedAdapter3 = this.val$adapter;
            double currentPrice = rewardedAdapter3.bidPrice;
            if (currentPrice > average) {
                ecpm = currentPrice;
            } else {
                ecpm = average;
            }
            rewardedAdapter3.setEcpm(ecpm);
        } else if (average > 1.0E-9d) {
            ecpm = average;
            rewardedAdapter2.setEcpm(ecpm);
        }
        RewardedAdapter rewardedAdapter4 = this.val$adapter;
        rewardedAdapter4.onNetworkIdResolved(AdUtils.networkIdFromString(rewardedAdapter4.adSourceId));
        // onReady comes last, so listeners see the eCPM and network id already set.
        this.val$adapter.onReady();
    }
}
