/*
 * Fits a Facebook Audience Network interstitial into the BaseAdNetwork lifecycle. load builds an
 * ad for the given placement with a bid payload taken from the request map. The inner listener
 * forwards SDK callbacks to the base class's ready, failure, click, impression and dismiss events,
 * and show displays the held ad. facebookAd is the only state. isNotReady and show test whether it
 * exists, not whether the SDK is ready, so the adapter counts as ready as soon as load has created
 * the ad.
 */
package app.ads2;

import android.app.Activity;
import android.content.Context;

import app.startup.AppContextHolder;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

public final class FacebookInterstitialAdapter extends BaseAdNetwork {
    /**
     * Set by load, cleared by destroyAd; being non-null is the readiness signal for this adapter.
     */
    public InterstitialAd facebookAd;

    public final class FacebookInterstitialListener implements InterstitialAdListener {
        @Override
        public final void onAdClicked(@NotNull Ad ad) {
            FacebookInterstitialAdapter.this.onClick();
        }

        @Override
        public final void onAdLoaded(@NotNull Ad ad) {
            FacebookInterstitialAdapter.this.onReady();
        }

        @Override
        public final void onError(@NotNull Ad ad, @NotNull AdError adError) {
            int errorCode = adError.getErrorCode();
            String errorMessage = adError.getErrorMessage();
            FacebookInterstitialAdapter.this.onLoadFailed(errorCode, errorMessage);
        }

        @Override
        public final void onInterstitialDismissed(@NotNull Ad ad) {
            FacebookInterstitialAdapter.this.onDismiss();
        }

        /**
         * Display is not forwarded; the impression is reported through onLoggingImpression
         * instead.
         */
        @Override
        public final void onInterstitialDisplayed(@NotNull Ad ad) {
        }

        @Override
        public final void onLoggingImpression(@NotNull Ad ad) {
            FacebookInterstitialAdapter.this.onImpression();
        }
    }

    public FacebookInterstitialAdapter(@NotNull AdEventListener bidResponse) {
        super(bidResponse);
    }

    @Override
    public final void clearAd() {
    }

    @Override
    public final void destroyAd() {
        InterstitialAd interstitialAd = this.facebookAd;
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        this.facebookAd = null;
    }

    @Override
    public final boolean isNotReady() {
        return this.facebookAd == null;
    }

    @Override
    public final void load(@NotNull String str, @NotNull HashMap hashMap) {
        Context context = AppContextHolder.getAppContext();
        // The field is assigned before the load starts, so destroyAd can release an ad whose load
        // is still pending.
        InterstitialAd interstitialAd = new InterstitialAd(context, str);
        this.facebookAd = interstitialAd;
        try {
            // The map value is stringified, so a missing key is sent as the text "null" in the bid
            // payload.
            interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withBid(String.valueOf(hashMap.get("ks_Prq0a"))).withAdListener(new FacebookInterstitialListener()).build());
        } catch (Throwable unused) {
            // Only synchronous throws from building or starting the load land here; asynchronous
            // load errors come through onError.
            onLoadFailed(-10007, "ERROR_LOAD_EXCEPTION");
        }
    }

    @Override
    public final boolean show(@NotNull Activity activity) {
        boolean z = false;
        // Returns true whenever an ad object exists, even if it has not finished loading.
        if (this.facebookAd != null) {
            z = true;
            InterstitialAd interstitialAd = this.facebookAd;
            if (interstitialAd != null) {
                interstitialAd.show();
            }
        }
        return z;
    }
}
