/*
 * Turns TopOn interstitial callbacks into calls on its TopOnInterstitialAdapter. On load it works
 * out a price for the top ad and reports it. It then fails the load for a repeated unit, missing
 * ad info or a custom AdMob fill; otherwise it records the eCPM and network id and signals ready.
 * Show, click and close are passed straight through, and both failure callbacks parse the SDK's
 * string error code.
 */
package app.ads2;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.AdError;
import com.anythink.core.common.g.bm;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.anythink.network.admob.AdmobATInterstitialAdapter;

import java.lang.reflect.Field;

import org.jetbrains.annotations.NotNull;

public final class TopOnInterstitialListener implements ATInterstitialListener {
    public final TopOnInterstitialAdapter owner;
    public final String placementId;

    public TopOnInterstitialListener(TopOnInterstitialAdapter owner, String placementId) {
        this.owner = owner;
        this.placementId = placementId;
    }

    public void onInterstitialAdLoaded() {
        TopOnInterstitialAdapter adapter = owner;
        ATInterstitial interstitial = adapter.interstitial;
        ATAdInfo adInfo = null;

        ATAdStatusInfo statusInfo = interstitial != null ? interstitial.checkAdStatus() : null;
        if (statusInfo != null) {
            adInfo = statusInfo.getATTopAdInfo();
        }

        double price = 0.0;
        // A price is looked up only when the top ad's network maps to code 4; otherwise price
        // stays 0.
        if (adInfo != null && AdUtilsKt.toNetworkCode(adInfo.getNetworkFirmId()) == 4) {
            // Read the bid price from the SDK's private adapter and unit group fields
            try {
                Field adapterField = adInfo.getClass().getDeclaredField("a");
                adapterField.setAccessible(true);
                Object adapterObject = adapterField.get(adInfo);
                if (adapterObject instanceof AdmobATInterstitialAdapter) {
                    bm unitGroupInfo = ((AdmobATInterstitialAdapter) adapterObject).getUnitGroupInfo();
                    if (unitGroupInfo != null) {
                        Field priceField = unitGroupInfo.getClass().getDeclaredField("K");
                        priceField.setAccessible(true);
                        price = priceField.getDouble(unitGroupInfo);
                    } else {
                        price = 0.0;
                    }
                } else {
                    price = 0.0;
                }
            } catch (Throwable e) {
                e.printStackTrace();
                price = 0.0;
            }
            // The reflected price is used only when it is positive. Otherwise the adapter's
            // bidPrice is tried, then searchBidFloor with bounds 10.5 and 100.5, so a reflected 0
            // and a bidPrice of 0 end in the floor search.
            if (!(price > 0.0)) {
                price = adapter.bidPrice;
                boolean z = price > 0.0;

                if (!z) {
                    price = AdUtilsKt.searchBidFloor(adInfo.getPlacementId(), 10.5, 100.5);
                }
            }
        }

        // The price is reported before any of the checks below, so it reaches the adapter even
        // when the load then fails.
        adapter.onPriceUpdate(price);

        if (AdEventReporter.fallbackSink == null) {
            AdEventReporter.fallbackSink = new AdSdkInitializer();
        }
        AdSdkInitializer fallbackInitializer = AdEventReporter.fallbackSink;
        // A unit already listed in pendingUnits fails with -10009 instead of being marked ready
        // again.
        if (fallbackInitializer instanceof AdSdkInitializer && fallbackInitializer.pendingUnits.contains(placementId)) {
            adapter.onLoadFailed(-10009, "ERROR_LOAD_TWICE_ERROR");
            return;
        }

        if (adInfo == null) {
            adapter.onLoadFailed(2, "load failed");
            return;
        }

        // Fills whose extra info isAdmob accepts are rejected as custom: the adapter is told it is
        // unready, then the load fails with code 3.
        if (AdUtilsKt.isAdmob(adInfo.getExtInfoMap())) {
            adapter.notifyCustomUnready();
            adapter.onLoadFailed(3, "load failed custom");
            return;
        }

        if (AdEventReporter.fallbackSink == null) {
            AdEventReporter.fallbackSink = new AdSdkInitializer();
        }
        fallbackInitializer = AdEventReporter.fallbackSink;
        if (fallbackInitializer instanceof AdSdkInitializer) {
            // Only loads that pass every check above add the adapter's adUnitId to pendingUnits.
            fallbackInitializer.pendingUnits.add(adapter.adUnitId);
        }

        // Network firm id 2 uses the price worked out above as its eCPM; every other network uses
        // the eCPM TopOn reports.
        if (adInfo.getNetworkFirmId() == 2) {
            adapter.setEcpm(price);
        } else {
            adapter.setEcpm(adInfo.getEcpm());
        }
        adapter.onNetworkIdResolved(AdUtilsKt.toNetworkCode(adInfo.getNetworkFirmId()));
        adapter.onReady();
    }

    public void onInterstitialAdShow(@NotNull ATAdInfo adInfo) {
        TopOnInterstitialAdapter adapter = owner;
        adapter.onImpression();
        adapter.onRevenue(AdUtilsKt.buildPriceInfo(adInfo));
    }

    public void onInterstitialAdVideoError(AdError toponError) {
        // The string code is parsed as an integer. A null error, a null code or non-numeric text
        // such as "abc" leaves 100, while "2001" gives 2001.
        int errorCode = 100;
        if (toponError != null) {
            try {
                String codeText = toponError.getCode();
                if (codeText != null) {
                    errorCode = Integer.parseInt(codeText);
                }
            } catch (Exception ignored) {
            }
        }
        String errorMessage = (toponError != null) ? toponError.getDesc() : null;
        owner.onShowFailed(errorCode, errorMessage);
    }

    public void onInterstitialAdVideoStart(@NotNull ATAdInfo adInfo) {
    }

    public void onInterstitialAdClicked(@NotNull ATAdInfo adInfo) {
        owner.onClick();
    }

    public void onInterstitialAdVideoEnd(@NotNull ATAdInfo adInfo) {
    }

    public void onInterstitialAdClose(@NotNull ATAdInfo adInfo) {
        owner.onClose();
    }

    public void onInterstitialAdLoadFail(AdError loadError) {
        TopOnInterstitialAdapter adapter = owner;
        // The adapter's price is reset before the failure is reported.
        ListenerDelegate.resetPrice(adapter);

        int errorCode = 100;

        if (loadError != null) {
            try {
                String codeText = loadError.getCode();
                if (codeText != null) {
                    errorCode = Integer.parseInt(codeText);
                }
            } catch (Exception ignored) {
            }
        }

        adapter.onLoadFailed(errorCode, loadError != null ? loadError.getDesc() : null);
    }
}
