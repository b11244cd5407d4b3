/*
 * Adapts a Google Mobile Ads rewarded ad to BaseAdNetwork. load parses an optional server value
 * from the request map into bidPrice, then starts RewardedLoadCoroutine on the main dispatcher.
 * Its RewardedLoadCallback writes the loaded ad, adSourceId and eCPM back into this object. show
 * attaches paid-event and full-screen callbacks that map onto the base class events.
 */
package app.ads2;

import android.content.Context;

import app.startup.AppContextHolder;

import com.google.android.gms.ads.rewarded.RewardedAd;

import java.util.HashMap;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.Dispatchers;

public final class RewardedAdapter extends BaseAdNetwork {
    public String adSourceId;
    /**
     * Starts at -1, which the callback's greater-than-1e-9 checks treat as "no bid"; serverData is
     * read later by the load coroutine.
     */
    public double bidPrice;
    public RewardedAd rewardedAd;
    public String serverData;

    public RewardedAdapter(@NotNull AdEventListener adSourceInfo) {
        super(adSourceInfo);
        this.adSourceId = "";
        this.bidPrice = -1.0d;
        this.serverData = "";
    }

    /** Shows the held ad; the reward arrives as onDismiss, the close as onClose. */
    @Override
    public final boolean show(@NotNull android.app.Activity activity) {
        RewardedAd ad = this.rewardedAd;
        if (ad == null) return false;
        // adSourceId is read when each paid event fires, so it reflects the value set by the load
        // callback.
        ad.setOnPaidEventListener(value -> onRevenue(AdUtils.toImpressionData(value, adSourceId)));
        ad.setFullScreenContentCallback(new com.google.android.gms.ads.FullScreenContentCallback() {
            @Override
            public void onAdClicked() { onClick(); }

            @Override
            public void onAdDismissedFullScreenContent() { onClose(); }

            @Override
            public void onAdFailedToShowFullScreenContent(@NotNull com.google.android.gms.ads.AdError error) {
                onShowFailed(error.getCode(), error.getMessage());
            }

            @Override
            public void onAdImpression() { onImpression(); }
        });
        // Both listeners are attached before show is called, so no early callback is missed.
        ad.show(activity, reward -> onDismiss());
        return true;
    }

    @Override
    public final void clearAd() {
    }

    @Override
    public final void destroyAd() {
        this.rewardedAd = null;
    }

    @Override
    public final boolean isNotReady() {
        return this.rewardedAd == null;
    }

    @Override
    public final void load(@NotNull String str, @NotNull HashMap hashMap) {
        try {
            String valueOf = String.valueOf(hashMap.get("yuPDOKac"));
            this.serverData = valueOf;
            // Example: "250" gives a bidPrice of 2.5. A missing key becomes the text "null", which
            // fails to parse, so the exception is printed and bidPrice keeps its previous value.
            if (valueOf.length() > 0) {
                this.bidPrice = Double.parseDouble(this.serverData) / 100;
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        Context context = AppContextHolder.getAppContext();
        if (context != null) {
            // The request is posted to the main dispatcher, so load returns before the SDK load
            // begins.
            BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT, new RewardedLoadCoroutine(str, this, context, null));
        } else {
            onLoadFailed(-10008, "ERROR_LOAD_NULL");
            Unit unit = Unit.INSTANCE;
        }
    }
}
