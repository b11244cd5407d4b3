/*
 * Wraps one interstitial ad for the BaseAdNetwork flow. load records the unit id and an optional
 * price from the request map, then starts LoadInterstitialCoroutine on the main dispatcher. show
 * attaches paid-event and full-screen callbacks before it displays the held ad. Readiness depends
 * only on whether interstitialAd is set, and destroyAd clears it.
 */
package app.ads2;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

import app.ui2.DelegatingHandler;

public final class InterstitialAdWrapper extends BaseAdNetwork {
    public InterstitialAd interstitialAd;
    public String placementId = "";
    public String lastError = "";
    /**
     * Stays at -1.0 when no price can be parsed from the load map.
     */
    public double price = -1.0;
    public String priceText = "";
    public double bidPrice = -1.0;

    public InterstitialAdWrapper(@NotNull WrapperListener listener) {
        super(listener);
    }

    @Override
    public final void load(@NotNull String id, @NotNull HashMap json) {
        boolean hasPrice;
        this.placementId = id;

        try {
            // A missing key gives the text "null" from String.valueOf. That text passes the length
            // check, fails in parseDouble and is caught, so price stays at -1.0.
            this.priceText = String.valueOf(json.get("yuPDOKac"));

            hasPrice = this.priceText.length() > 0;

            if (hasPrice) {
                // The text is read as hundredths, so "250" becomes 2.5.
                this.price = Double.parseDouble(this.priceText) / (double) 100;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        Context context = app.startup.AppContextHolder.getAppContext();
        // Without an application context nothing is launched, and the failure is reported with
        // code -10008.
        if (context == null) {
            onLoadFailed(-10008, "ERROR_LOAD_NULL");
            return;
        }
        // The coroutine gets this wrapper and the context, so the load runs on the main thread.
        kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.GlobalScope.INSTANCE, kotlinx.coroutines.Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT, new LoadInterstitialCoroutine(id, this, context, null));
    }

    @Override
    public final boolean show(@NotNull Activity activity) {
        InterstitialAd ad = this.interstitialAd;

        if (ad != null) {

            // Paid events go to a DelegatingHandler built with this wrapper and 17.
            ad.setOnPaidEventListener(new DelegatingHandler(this, 17));

            // Each callback forwards to the matching BaseAdNetwork notifier, except that the
            // showed callback reports nothing.
            ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdClicked() {
                    onClick();
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    onDismiss();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(@NotNull AdError error) {
                    int code = error.getCode();
                    String message = error.getMessage();

                    onShowFailed(code, message);
                }

                @Override
                public void onAdImpression() {
                    onImpression();
                }

                @Override
                public void onAdShowedFullScreenContent() {
                }
            });

            ad.show(activity);
            return true;
        } else {
            // With no loaded ad, show returns false and registers no callbacks.
            return false;
        }
    }

    @Override
    public final boolean isNotReady() {
        return this.interstitialAd == null;
    }

    @Override
    public final void clearAd() {
    }

    @Override
    public final void destroyAd() {
        this.interstitialAd = null;
    }
}
