// Part of the Google Mobile Ads stand-in (no SDK class): what a loaded full-screen ad keeps and how it loads and shows.
package com.google.android.gms.ads;

import android.app.Activity;

import standin.AdStandIn;

public abstract class FullScreenAdStandIn {
    protected final String adUnitId;
    private final ResponseInfo responseInfo;
    private FullScreenContentCallback fullScreenContentCallback;
    private OnPaidEventListener onPaidEventListener;
    private boolean shown;

    protected FullScreenAdStandIn(String adUnitId) {
        this.adUnitId = adUnitId;
        this.responseInfo = ResponseInfo.forUnit(adUnitId);
    }

    /** Loads on the main thread: fills the unit, or fails when the unit id is empty. */
    protected static <T extends FullScreenAdStandIn> void load(String adUnitId, AdLoadCallback<T> callback,
                                                               java.util.function.Function<String, T> make) {
        // Every non-empty unit id fills here; the SDK can fail with no fill or a network error.
        AdStandIn.post(() -> {
            if (AdStandIn.isEmpty(adUnitId)) {
                callback.onAdFailedToLoad(new LoadAdError(AdRequest.ERROR_CODE_INVALID_REQUEST,
                        "Invalid request: the ad unit id is empty", "com.google.android.gms.ads", null));
            } else {
                callback.onAdLoaded(make.apply(adUnitId));
            }
        });
    }

    public String getAdUnitId() { return adUnitId; }

    public ResponseInfo getResponseInfo() { return responseInfo; }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) { this.fullScreenContentCallback = callback; }

    public void setOnPaidEventListener(OnPaidEventListener listener) { this.onPaidEventListener = listener; }

    /** Shows once as a closable dialog; reports show, impression and the paid value, then dismissal. */
    protected void showAd(Activity activity, Runnable beforeDismissed) {
        FullScreenContentCallback callback = fullScreenContentCallback;
        if (shown || activity == null) {
            if (callback != null) AdStandIn.post(() -> callback.onAdFailedToShowFullScreenContent(
                    new AdError(shown ? 1 : 4, shown ? "The ad has already been shown." : "The activity is null.", "com.google.android.gms.ads")));
            return;
        }
        shown = true;
        // The SDK opens its own activity for the ad; here the given activity hosts it, and showing
        // fails when that activity is finishing.
        boolean showing = AdStandIn.showFullScreen(activity, "AdMob", adUnitId, () -> {
            if (callback != null) {
                callback.onAdShowedFullScreenContent();
                callback.onAdImpression();
            }
            if (onPaidEventListener != null) onPaidEventListener.onPaidEvent(AdValue.forUnit(adUnitId));
        }, () -> {
            if (beforeDismissed != null) beforeDismissed.run();
            if (callback != null) callback.onAdDismissedFullScreenContent();
        });
        if (!showing && callback != null) AdStandIn.post(() -> callback.onAdFailedToShowFullScreenContent(
                new AdError(4, "The activity is finishing.", "com.google.android.gms.ads")));
    }
}
