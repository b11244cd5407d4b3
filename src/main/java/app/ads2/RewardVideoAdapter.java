/*
 * TopOn rewarded-video adapter. load creates one ATRewardVideoAd on first use, attaches status and
 * event listeners, and starts a load; show, isNotReady, destroyAd and clearAd act on that same
 * instance. A load that finds the ad not ready removes the placement from the shared pendingUnits
 * set. RewardVideoListener fills that set on a successful load and checks it to reject a second
 * load.
 */
package app.ads2;

import android.content.Context;

import app.startup.AppContextHolder;

import com.anythink.rewardvideo.api.ATRewardVideoAd;

import java.util.HashMap;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

public final class RewardVideoAdapter extends BaseAdNetwork {
    public double bidFloor;
    public ATRewardVideoAd rewardVideoAd;
    public String placementId = "";

    public RewardVideoAdapter(@NotNull AdEventListener adContext) {
        super(adContext);
    }

    @Override
    public void load(@NotNull String placementId, @NotNull HashMap config) {
        // Stored so that clearAd and RewardVideoListener's pendingUnits add use the same id as
        // this load.
        this.placementId = placementId;
        Unit unit = null;
        Context context = AppContextHolder.getAppContext();
        if (context != null) {
            ATRewardVideoAd currentAd = rewardVideoAd;
            // The SDK object and its listeners are built only once; later calls reuse it and just
            // load again.
            if (currentAd == null) {
                rewardVideoAd = new ATRewardVideoAd(context, this.placementId);
                // A new ad that isn't ready clears any stale pendingUnits entry, so the listener
                // won't treat this load as a repeat.
                if (!rewardVideoAd.isAdReady()) {
                    if (AdEventReporter.fallbackSink == null) AdEventReporter.fallbackSink = new AdSdkInitializer();
                    AdSdkInitializer cache = AdEventReporter.fallbackSink;
                    if (cache instanceof AdSdkInitializer) {
                        ((AdSdkInitializer) cache).pendingUnits.remove(placementId);
                    }
                }
                ATRewardVideoAd videoAd2 = rewardVideoAd;
                if (videoAd2 != null) {
                    videoAd2.setAdSourceStatusListener(new RewardVideoStatusListener(this, placementId));
                }
                ATRewardVideoAd videoAd3 = rewardVideoAd;
                if (videoAd3 != null) {
                    videoAd3.setAdListener(new RewardVideoListener(this, placementId));
                }
            } else if (!currentAd.isAdReady()) {
                if (AdEventReporter.fallbackSink == null) AdEventReporter.fallbackSink = new AdSdkInitializer();
                AdSdkInitializer sessionCache = AdEventReporter.fallbackSink;
                if (sessionCache instanceof AdSdkInitializer) {
                    ((AdSdkInitializer) sessionCache).pendingUnits.remove(placementId);
                }
            }
            ATRewardVideoAd finalAd = rewardVideoAd;
            if (finalAd != null) {
                finalAd.load();
                unit = Unit.INSTANCE;
            }
        }
        // unit stays null only when there is no app context; that case is reported as load failure
        // -10008.
        if (unit == null) {
            onLoadFailed(-10008, "ERROR_LOAD_NULL");
        }
    }

    /** Shows the ad when TopOn has one ready; RewardVideoListener relays its events. */
    @Override
    public boolean show(@NotNull android.app.Activity activity) {
        ATRewardVideoAd ad = this.rewardVideoAd;
        // Returns false without showing when no ad object exists or TopOn has none ready.
        if (ad == null || !ad.isAdReady()) return false;
        ad.show(activity);
        return true;
    }

    @Override
    public final void destroyAd() {
        ATRewardVideoAd ad = this.rewardVideoAd;
        if (ad != null) {
            // Detaching the ad listener before dropping the reference means later ad events no
            // longer reach RewardVideoListener; the next load builds a new ad.
            ad.setAdListener(null);
        }

        this.rewardVideoAd = null;
    }

    @Override
    public boolean isNotReady() {
        ATRewardVideoAd ad = rewardVideoAd;
        return ad == null || !ad.isAdReady();
    }

    @Override
    public void clearAd() {
        // Signals custom-unready and frees the placement in pendingUnits, so a later load is not
        // refused as a repeat.
        notifyCustomUnready();
        if (AdEventReporter.fallbackSink == null) AdEventReporter.fallbackSink = new AdSdkInitializer();
        AdSdkInitializer cache = AdEventReporter.fallbackSink;
        if (cache instanceof AdSdkInitializer) {
            ((AdSdkInitializer) cache).pendingUnits.remove(placementId);
        }
    }
}
