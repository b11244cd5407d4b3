/*
 * Turns TopOn rewarded-video callbacks into RewardVideoAdapter events. On load it resolves the top
 * ad's info and works out a price. It then rejects repeat or custom-flagged loads, records the
 * placement in the shared pendingUnits set, sets the eCPM and network code, and marks the adapter
 * ready. Failure callbacks parse the SDK's string error code into an int, with 100 as the
 * fallback. Play start, click, reward and close map to impression with revenue, click, dismiss and
 * close.
 */
package app.ads2;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.AdError;
import com.anythink.core.common.g.bm;
import com.anythink.network.admob.AdmobATRewardedVideoAdapter;
import com.anythink.rewardvideo.api.ATRewardVideoListener;

import java.lang.reflect.Field;

public final class RewardVideoListener implements ATRewardVideoListener {
    public final RewardVideoAdapter owner;
    public final String placementId;

    public RewardVideoListener(RewardVideoAdapter rewardVideoAdapter, String placementId) {
        this.owner = rewardVideoAdapter;
        this.placementId = placementId;
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        ATAdStatusInfo atAdStatusInfo;
        ATAdInfo atTopAdInfo;
        RewardVideoAdapter rewardVideoAdapter = owner;
        // Each lookup step can come back empty; any null leaves atTopAdInfo null, and the load
        // then fails with code 2.
        if (rewardVideoAdapter.rewardVideoAd == null || (atAdStatusInfo = rewardVideoAdapter.rewardVideoAd.checkAdStatus()) == null) {
            atAdStatusInfo = null;
        }
        if (atAdStatusInfo == null || (atTopAdInfo = atAdStatusInfo.getATTopAdInfo()) == null) {
            atTopAdInfo = null;
        }
        double d = 0.0d;
        // Only ads whose network maps to code 4 get a looked-up price; all others pass 0.0 to
        // onPriceUpdate.
        if (atTopAdInfo != null && AdUtilsKt.toNetworkCode(atTopAdInfo.getNetworkFirmId()) == 4) {
            // Read the bid price from the SDK's internal fields, then fall back to the floor or an estimate
            try {
                Field adapterField = atTopAdInfo.getClass().getDeclaredField("a");
                adapterField.setAccessible(true);
                Object adapter = adapterField.get(atTopAdInfo);
                if (adapter instanceof AdmobATRewardedVideoAdapter) {
                    bm unitGroupInfo = ((AdmobATRewardedVideoAdapter) adapter).getUnitGroupInfo();
                    if (unitGroupInfo != null) {
                        Field priceField = unitGroupInfo.getClass().getDeclaredField("K");
                        priceField.setAccessible(true);
                        d = priceField.getDouble(unitGroupInfo);
                    } else {
                        d = 0.0d;
                    }
                } else {
                    d = 0.0d;
                }
            } catch (Throwable e) {
                e.printStackTrace();
                d = 0.0d;
            }
            // The fallback order is the positive SDK price, then the positive bidFloor, then
            // searchBidFloor with bounds 10.5 and 100.5.
            if (!(d > 0.0d)) {
                d = rewardVideoAdapter.bidFloor;
                if (!(d > 0.0d)) {
                    d = AdUtilsKt.searchBidFloor(atTopAdInfo.getPlacementId(), 10.5d, 100.5d);
                }
            }
        }
        // The price is pushed before any rejection check, so even repeat or failed loads report
        // it.
        rewardVideoAdapter.onPriceUpdate(d);
        if (AdEventReporter.fallbackSink == null) {
            AdEventReporter.fallbackSink = new AdSdkInitializer();
        }
        Object obj3 = AdEventReporter.fallbackSink;
        // A placement still in pendingUnits was loaded earlier and not cleared, so this load fails
        // with -10009.
        if ((obj3 instanceof AdSdkInitializer) && ((AdSdkInitializer) obj3).pendingUnits.contains(this.placementId)) {
            rewardVideoAdapter.onLoadFailed(-10009, "ERROR_LOAD_TWICE_ERROR");
            return;
        }
        if (atTopAdInfo == null) {
            rewardVideoAdapter.onLoadFailed(2, "load failed");
            return;
        } else if (AdUtilsKt.isAdmob(atTopAdInfo.getExtInfoMap())) {
            rewardVideoAdapter.notifyCustomUnready();
            rewardVideoAdapter.onLoadFailed(3, "load failed custom");
            return;
        } else {
            if (AdEventReporter.fallbackSink == null) {
                AdEventReporter.fallbackSink = new AdSdkInitializer();
            }
            Object obj4 = AdEventReporter.fallbackSink;
            if (obj4 instanceof AdSdkInitializer) {
                ((AdSdkInitializer) obj4).pendingUnits.add(rewardVideoAdapter.placementId);
            }
            // For firm id 2 the computed price d becomes the eCPM; for every other firm the SDK's
            // own eCPM is used.
            if (atTopAdInfo.getNetworkFirmId() == 2) {
                rewardVideoAdapter.setEcpm(d);
            } else {
                rewardVideoAdapter.setEcpm(atTopAdInfo.getEcpm());
            }
            rewardVideoAdapter.onNetworkIdResolved(AdUtilsKt.toNetworkCode(atTopAdInfo.getNetworkFirmId()));
            rewardVideoAdapter.onReady();
        }
    }

    @Override
    public void onRewardedVideoAdFailed(final AdError adError) {
        // The price is reset before the failure is reported, so a failed load leaves no stale
        // price.
        ListenerDelegate.resetPrice(this.owner);
        int code = 100;
        try {
            // If adError is null, getCode throws, the catch absorbs it and code stays 100; a
            // non-numeric code also leaves 100.
            code = adError.getCode() != null ? Integer.parseInt(adError.getCode()) : 100;
        } catch (Exception e) {}
        this.owner.onLoadFailed(code, adError != null ? adError.getDesc() : null);
    }

    @Override
    public void onRewardedVideoAdPlayStart(final ATAdInfo adInfo) {
        this.owner.onImpression();
        this.owner.onRevenue(AdUtilsKt.buildPriceInfo(adInfo));
    }

    @Override
    public void onReward(final ATAdInfo adInfo) {
        // A reward ends in onDismiss; closing the ad is reported separately through onClose.
        this.owner.onDismiss();
    }

    @Override
    public void onRewardedVideoAdPlayEnd(final ATAdInfo adInfo) {
    }

    @Override
    public void onRewardedVideoAdPlayClicked(final ATAdInfo adInfo) {
        owner.onClick();
    }

    @Override
    public void onRewardedVideoAdPlayFailed(final AdError adError, final ATAdInfo adInfo) {
        // Same parsing as a load failure, but reported through onShowFailed and without resetting
        // the price.
        int code = 100;
        try {
            code = adError.getCode() != null ? Integer.parseInt(adError.getCode()) : 100;
        } catch (Exception e) {}
        this.owner.onShowFailed(code, adError != null ? adError.getDesc() : null);
    }

    @Override
    public void onRewardedVideoAdClosed(final ATAdInfo adInfo) {
        this.owner.onClose();
    }
}
