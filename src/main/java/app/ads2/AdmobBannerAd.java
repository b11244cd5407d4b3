/*
 * Loads an AdMob banner for a session and relays its SDK events through the BaseAdNetwork
 * callbacks. loadWithOptions turns the bid from cents into dollars, then builds and stores the
 * AdView with a BannerListener and a paid-event hook, and starts the request. When the load
 * completes, the listener sets the eCPM, resolves the network id and calls onReady. showBanner
 * moves the held view into a container, and destroyAd releases it.
 */
package app.ads2;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.ResponseInfo;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

/**
 * AdMob banner adapter (network 4). The bid in cents (yuPDOKac) is both the price and the rusd
 * payload, as for the AdMob interstitial; type_banner is the collapsible direction of the request.
 */
public final class AdmobBannerAd extends BaseAdNetwork {
    public AdView adView;
    public String adUnitId = "";
    public String priceText = "";
    /**
     * -1 stands for no bid parsed; onAdLoaded uses price only when it is above 1e-9, so -1 falls
     * through to the cached average.
     */
    public double price = -1.0;

    public AdmobBannerAd(@NotNull AdEventListener listener) {
        super(listener);
    }

    @Override
    public void load(@NotNull String placementId, @NotNull HashMap<String, Object> config) {
        loadWithOptions(placementId, config, false);
    }

    @Override
    public void loadWithOptions(@NotNull String placementId, @NotNull HashMap<String, Object> config, boolean skipCache) {
        this.adUnitId = placementId;
        Object bid = config.get("yuPDOKac");
        // A missing key gives an empty text; otherwise the value's string form is used, so 250
        // becomes "250".
        this.priceText = bid == null ? "" : String.valueOf(bid);
        try {
            // "250" becomes 2.5. An unparsable text is only logged and leaves price as it was,
            // which is -1 on the first load.
            if (priceText.length() > 0) this.price = Double.parseDouble(priceText) / 100;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        Context context = app.startup.AppContextHolder.getAppContext();
        if (context == null) {
            // This fails before any view is created, so adView keeps its earlier value.
            onLoadFailed(-10008, "ERROR_LOAD_NULL");
            return;
        }
        Object type = config.get("type_banner");
        AdView view = new AdView(context);
        // Stored before loading so that showBanner and destroyAd reach the view.
        this.adView = view;
        view.setAdUnitId(placementId);
        view.setAdSize(AdSize.BANNER);
        view.setAdListener(new BannerListener(view));
        // Each paid event is converted with the source id the view reports at that moment.
        view.setOnPaidEventListener(value -> onRevenue(AdUtils.toImpressionData(value, adSourceId(view))));
        try {
            // A type_banner that is not an Integer becomes 0. priceText goes into the request as
            // its payload text.
            view.loadAd(AdUtils.buildAdRequest(type instanceof Integer ? (Integer) type : 0, priceText));
        } catch (Throwable e) {
            onLoadFailed(-10007, "ERROR_LOAD_EXCEPTION");
        }
    }

    static String adSourceId(AdView view) {
        ResponseInfo info = view.getResponseInfo();
        // Returns an empty id when there is no response or no loaded adapter, for example before
        // the load completes.
        if (info == null || info.getLoadedAdapterResponseInfo() == null) return "";
        String id = info.getLoadedAdapterResponseInfo().getAdSourceId();
        return id == null ? "" : id;
    }

    @Override
    public boolean showBanner(@NotNull Activity activity, @NotNull ViewGroup container) {
        AdView view = this.adView;
        if (view == null) return false;
        // An Android view can have only one parent, so it is detached from any earlier container
        // before being added again.
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        container.removeAllViews();
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return true;
    }

    /** True while no banner is held, as for the other adapters. */
    @Override
    public boolean isNotReady() {
        return adView == null;
    }

    @Override
    public void clearAd() {
    }

    @Override
    public void setPrice(double price) {
        // Replaces the parsed bid; onAdLoaded reads this field when the load completes.
        this.price = price;
    }

    @Override
    public void destroyAd() {
        AdView view = this.adView;
        // Nulling the field makes isNotReady true and makes showBanner return false.
        if (view != null) view.destroy();
        this.adView = null;
    }

    final class BannerListener extends AdListener {
        /**
         * The view this listener was built for; its source id is read here rather than through the
         * adView field.
         */
        final AdView view;

        BannerListener(AdView view) {
            this.view = view;
        }

        @Override
        public void onAdLoaded() {
            // With a bid, the eCPM is the larger of bid and the unit's recent average; without one,
            // the average when it is positive.
            double average = RevenueCache.getAverage(adUnitId);
            if (price > 1.0E-9d) {
                // For example, a bid of 2.5 with an average of 3.0 sets the eCPM to 3.0.
                setEcpm(Math.max(price, average));
            } else if (average > 1.0E-9d) {
                setEcpm(average);
            }
            // The network id is set before onReady so the session has it when it learns of the
            // fill.
            onNetworkIdResolved(AdUtils.networkIdFromString(adSourceId(view)));
            onReady();
        }

        @Override
        public void onAdFailedToLoad(LoadAdError error) {
            // The price is reset before the failure reaches the session.
            ListenerDelegate.resetPrice(AdmobBannerAd.this);
            onLoadFailed(error.getCode(), error.getMessage());
        }

        @Override
        public void onAdImpression() {
            onImpression();
        }

        @Override
        public void onAdClicked() {
            onClick();
        }

        @Override
        public void onAdClosed() {
            onClose();
        }
    }
}
