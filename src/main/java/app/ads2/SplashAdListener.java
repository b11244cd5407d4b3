/*
 * Handles AnyThink splash events for a SplashAdapter2. On load, it works out a price, reading it
 * through reflection from the AdMob adapter for network code 4 and falling back to a stored or
 * looked-up floor. It then applies the same pending-unit repeat guard as the native path and
 * either fails or reports eCPM, network code and loaded state. Show, click and dismiss map to
 * impression with revenue, click and dismiss callbacks. Timeout and no-ad errors reset the stored
 * price.
 */
package app.ads2;

import android.content.Context;
import android.view.View;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.anythink.core.common.g.bm;
import com.anythink.network.admob.AdmobATSplashAdapter;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdExtraInfo;
import com.anythink.splashad.api.ATSplashExListener;

import java.lang.reflect.Field;
import java.util.Map;

public final class SplashAdListener implements ATSplashExListener {
    public final SplashAdapter2 loader;
    public final String placementId;

    public SplashAdListener(SplashAdapter2 loader, String placementId) {
        this.loader = loader;
        this.placementId = placementId;
    }

    @Override
    public final void onAdDismiss(ATAdInfo atAdInfo,
            ATSplashAdExtraInfo atSplashAdExtraInfo) {
        SplashAdapter2 loader = this.loader;
        View view = loader.container;
        if (view != null) {
            // 8 is View.GONE, so the splash container is hidden before the dismiss event is
            // forwarded.
            view.setVisibility(8);
        }
        loader.onDismiss();
    }

    @Override
    public final void onAdLoaded(boolean z) {
        SplashAdapter2 loader = this.loader;

        ATSplashAd splashAd = loader.splashAd;
        ATAdStatusInfo statusInfo;
        if (splashAd != null) {
            statusInfo = splashAd.checkAdStatus();
        } else {
            statusInfo = null;
        }
        ATAdInfo topAdInfo = statusInfo != null ? statusInfo.getATTopAdInfo() : null;

        // The price stays 0.0 unless the top ad is from network code 4.
        double d = 0.0;
        if (topAdInfo != null) {
            int networkCode = AdUtilsKt.toNetworkCode(topAdInfo.getNetworkFirmId());
            if (networkCode == 4) {
                // Reads the bid price from the AdMob adapter's unit group info
                try {
                    Class<?> k = topAdInfo.getClass();
                    // The private field "a" of the ad info is read reflectively. When it does not
                    // hold an AdmobATSplashAdapter, the price stays 0.0.
                    Field a = k.getDeclaredField("a");
                    a.setAccessible(true);
                    Object value2 = a.get(topAdInfo);
                    Object b = value2 instanceof AdmobATSplashAdapter ? value2 : null;
                    if (b == null) {
                        d = 0.0;
                    } else {
                        bm unitGroupInfo = ((AdmobATSplashAdapter) b).getUnitGroupInfo();
                        if (unitGroupInfo != null) {
                            Class<?> k2 = unitGroupInfo.getClass();
                            // The double held in field "K" of the unit group object becomes the
                            // price.
                            Field f = k2.getDeclaredField("K");
                            f.setAccessible(true);
                            d = f.getDouble(unitGroupInfo);
                        } else {
                            d = 0.0;
                        }
                    }
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
                // A price that is not positive falls back to the stored loader price. If that is
                // not positive either, a floor between 10.5 and 100.5 is looked up; unlike the
                // native path, that floor is not cached on the loader.
                if (!(d > 0.0)) {
                    if (loader.price > 0.0) {
                        d = loader.price;
                    } else {
                        String placement = topAdInfo.getPlacementId();
                        d = AdUtilsKt.searchBidFloor(placement, 10.5, 100.5);
                    }
                }
            }
        }
        loader.onPriceUpdate(d);

        if (AdEventReporter.fallbackSink == null) {
            AdEventReporter.fallbackSink = new AdSdkInitializer();
        }
        AdSdkInitializer eventReporter = AdEventReporter.fallbackSink;

        boolean pending = false;
        if (eventReporter instanceof AdSdkInitializer) {
            String id = this.placementId;
            // The check uses this listener's placementId, while registration uses the loader's.
            // The two must match for the -10009 guard to apply.
            pending = eventReporter.pendingUnits.contains(id);
        }
        if (pending) {
            loader.onLoadFailed(-10009, "ERROR_LOAD_TWICE_ERROR");
        } else if (topAdInfo == null) {
            loader.onLoadFailed(2, "load failed");
        } else {
            Map ext = topAdInfo.getExtInfoMap();
            boolean admob = AdUtilsKt.isAdmob(ext);
            // AdMob splash ads fail with code 3 after the unready notice. Unlike the native path,
            // no ad is pulled from the SDK here.
            if (admob) {
                loader.notifyCustomUnready();
                loader.onLoadFailed(3, "load failed custom");
            } else {
                if (AdEventReporter.fallbackSink == null) {
                    AdEventReporter.fallbackSink = new AdSdkInitializer();
                }
                AdSdkInitializer logger = AdEventReporter.fallbackSink;
                if (logger instanceof AdSdkInitializer) {
                    String id2 = loader.placementId;
                    logger.pendingUnits.add(id2);
                }

                boolean priority = topAdInfo.getNetworkFirmId() == 2;
                if (priority) {
                    // For firm id 2 the eCPM is the price computed above, not the stored loader
                    // price.
                    loader.setEcpm(d);
                } else {
                    double ecpm = topAdInfo.getEcpm();
                    loader.setEcpm(ecpm);
                }

                int mediaCode = AdUtilsKt.toNetworkCode(topAdInfo.getNetworkFirmId());
                loader.onNetworkIdResolved(mediaCode);
                loader.onLoaded();
            }
        }
    }

    @Override
    public final void onAdShow(ATAdInfo atAdInfo) {
        SplashAdapter2 loader = this.loader;
        loader.onImpression();
        // atAdInfo goes to buildPriceInfo without a null check, unlike the native impression path.
        BidPrice revenue = AdUtilsKt.buildPriceInfo(atAdInfo);
        loader.onRevenue(revenue);
    }

    @Override
    public final void onAdClick(ATAdInfo atAdInfo) {
        this.loader.onClick();
    }

    @Override
    public final void onDeeplinkCallback(ATAdInfo atAdInfo, boolean z) {
    }

    @Override
    public final void onDownloadConfirm(Context context, ATAdInfo atAdInfo,
            ATNetworkConfirmInfo atNetworkConfirmInfo) {
    }

    @Override
    public final void onAdLoadTimeout() {
        SplashAdapter2 loader = this.loader;
        // A timeout only clears the price. No onLoadFailed is sent, so failure is reported only if
        // the SDK later calls onNoAdError.
        ListenerDelegate.resetPrice(loader);
    }

    @Override
    public final void onNoAdError(AdError error) {
        SplashAdapter2 loader = this.loader;
        ListenerDelegate.resetPrice(loader);

        // 100 stays the code when the error is null, has no code, or has a code that parseInt
        // rejects.
        int code = 100;
        if (error != null) {
            try {
                String codeStr = error.getCode();
                if (codeStr != null) {
                    code = Integer.parseInt(codeStr);
                }
            } catch (Exception ignored) {
            }
        }
        String desc = (error != null) ? error.getDesc() : null;

        loader.onLoadFailed(code, desc);
    }
}
