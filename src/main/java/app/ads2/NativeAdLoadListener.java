/*
 * Handles AnyThink native load results for an AtNativeAdLoader. A failure resets the stored price
 * and reports a numeric code. A success first estimates and publishes a price. It then checks a
 * shared pending-unit set held by AdEventReporter.fallbackSink. It either rejects the load as a
 * repeat, a missing ad or an AdMob-served ad, or registers the placement as pending and reports
 * the eCPM, network code and loaded state.
 */
package app.ads2;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeNetworkListener;

import java.util.Map;

public final class NativeAdLoadListener implements ATNativeNetworkListener {
    public final AtNativeAdLoader adapter;
    public final String placementId;

    public NativeAdLoadListener(AtNativeAdLoader adapter, String placementId) {
        this.adapter = adapter;
        this.placementId = placementId;
    }

    @Override
    public final void onNativeAdLoadFail(AdError error) {
        AtNativeAdLoader adapter = this.adapter;
        // The price is cleared before the failure is reported, so a later success does not reuse a
        // stale value.
        ListenerDelegate.resetPrice(adapter);

        // 100 stays the code when the error is null, has no code, or has a non-numeric code. For
        // example, "abc" makes parseInt throw, which is caught here.
        int code = 100;
        if (error != null) {
            try {
                String codeStr = error.getCode();
                if (codeStr != null) {
                    code = Integer.parseInt(codeStr);
                }
            } catch (Exception ignored) {}
        }
        // A null error gives a null description, so onLoadFailed must accept null.
        String desc = (error != null) ? error.getDesc() : null;

        adapter.onLoadFailed(code, desc);
    }

    @Override
    public final void onNativeAdLoaded() {
        AtNativeAdLoader adapter = this.adapter;

        ATNative nativeAdInstance = adapter.atNative;
        ATAdInfo topAdInfo = null;
        ATAdStatusInfo statusInfo;
        
        // Either a null native instance or a null status gives no top ad, which later leads to
        // failure code 2.
        if (nativeAdInstance != null) {
            statusInfo = nativeAdInstance.checkAdStatus();
        } else {
            statusInfo = null;
        }
        if (statusInfo != null) {
            topAdInfo = statusInfo.getATTopAdInfo();
        } else {
            topAdInfo = null;
        }

        double price = 0.0;
        if (topAdInfo != null) {
            int networkCode = AdUtilsKt.toNetworkCode(topAdInfo.getNetworkFirmId());
            // Only network code 4 gets a price here; all other networks report 0.0 as the price
            // update.
            if (networkCode == 4) {
                // A positive stored price is reused. Otherwise, a floor between 2.5 and 20.5 is
                // looked up for the placement and cached on the adapter for later loads.
                if (!(adapter.price > 0.0)) {
                    String placement = topAdInfo.getPlacementId();
                    adapter.price = AdUtilsKt.searchBidFloor(placement, 2.5, 20.5);
                }
                price = adapter.price;
            }
        }
        adapter.onPriceUpdate(price);

        // The shared sink is created lazily, so the first load in the process creates it.
        if (AdEventReporter.fallbackSink == null) {
            AdEventReporter.fallbackSink = new AdSdkInitializer();
        }
        AdSdkInitializer logger = AdEventReporter.fallbackSink;

        boolean isTracked = false;
        if (logger instanceof AdSdkInitializer) {
            String id = this.placementId;
            // The check uses this listener's placementId, while registration further down uses the
            // adapter's placementId. The two must match for the repeat-load guard to apply.
            isTracked = logger.pendingUnits.contains(id);
        }
        // A placement already in the set fails with -10009, before the ad info is inspected.
        if (isTracked) {
            adapter.onLoadFailed(-10009, "ERROR_LOAD_TWICE_ERROR");
        } else if (topAdInfo == null) {
            adapter.onLoadFailed(2, "load failed");
        } else {
            Map ext = topAdInfo.getExtInfoMap();
            boolean isAdmob = AdUtilsKt.isAdmob(ext);

            // An ad whose ext info marks it as AdMob is not reported as loaded. The loader is told
            // the custom ad is unready.
            if (isAdmob) {
                adapter.notifyCustomUnready();

                ATNative currentNative = adapter.atNative;
                Map currentExt = null;
                if (currentNative != null) {
                    ATAdStatusInfo currentStatus = currentNative.checkAdStatus();
                    if (currentStatus != null) {
                        ATAdInfo currentTopAdInfo = currentStatus.getATTopAdInfo();
                        if (currentTopAdInfo != null) {
                            currentExt = currentTopAdInfo.getExtInfoMap();
                        }
                    }
                }
                // The status is checked again. The native ad is pulled from the SDK only if the
                // current top ad is still AdMob, and the returned value is ignored.
                if (AdUtilsKt.isAdmob(currentExt)) {
                    ATNative nativeAd = adapter.atNative;
                    if (nativeAd != null) {
                        nativeAd.getNativeAd();
                    }
                }
                // This path always ends in failure code 3 and never adds the placement to the
                // pending set.
                adapter.onLoadFailed(3, "load failed custom");
            } else {
                if (AdEventReporter.fallbackSink == null) {
                    AdEventReporter.fallbackSink = new AdSdkInitializer();
                }
                AdSdkInitializer lis = AdEventReporter.fallbackSink;
                if (lis instanceof AdSdkInitializer) {
                    String id2 = adapter.placementId;
                    // Registering the placement here is what makes a second success for it fail
                    // with -10009.
                    lis.pendingUnits.add(id2);
                }

                // For firm id 2 the eCPM is the adapter's stored price, which is 0.0 unless a
                // positive value was set earlier. Other networks use the eCPM the SDK reports.
                boolean isFirst = topAdInfo.getNetworkFirmId() == 2;
                if (isFirst) {
                    adapter.setEcpm(adapter.price);
                } else {
                    double ecpm = topAdInfo.getEcpm();
                    adapter.setEcpm(ecpm);
                }

                int mediaCode = AdUtilsKt.toNetworkCode(topAdInfo.getNetworkFirmId());
                adapter.onNetworkIdResolved(mediaCode);
                // onLoaded comes last, after the price, eCPM and network id are set, so listeners
                // see complete data.
                adapter.onLoaded();
            }
        }
    }
}
