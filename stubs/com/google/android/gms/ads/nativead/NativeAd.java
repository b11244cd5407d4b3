// Stand-in for Google Mobile Ads com.google.android.gms.ads.nativead.NativeAd (a loaded native ad: texts and response built from its unit).
package com.google.android.gms.ads.nativead;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;

public class NativeAd {
    private final String adUnitId;
    private final ResponseInfo responseInfo;
    private OnPaidEventListener onPaidEventListener;
    private boolean destroyed;
    private final AdListener adListener;
    private boolean impressed;

    /** An ad loaded by an AdLoader: its impression and clicks go to the loader's listener. */
    public NativeAd(String adUnitId, AdListener adListener) {
        this.adUnitId = adUnitId;
        this.responseInfo = ResponseInfo.forUnit(adUnitId);
        this.adListener = adListener;
    }

    /** Logs the impression once (by the NativeAdView it is bound into), with its paid value. */
    void recordImpression() {
        if (impressed || destroyed) return;
        impressed = true;
        if (adListener != null) adListener.onAdImpression();
        if (onPaidEventListener != null) onPaidEventListener.onPaidEvent(com.google.android.gms.ads.AdValue.forUnit(adUnitId));
    }

    /** A tap on one of the bound asset views. */
    void performClick() {
        if (!destroyed && adListener != null) adListener.onAdClicked();
    }

    public String getHeadline() { return "Ad " + adUnitId; }

    public String getBody() { return "Sponsored"; }

    public String getCallToAction() { return "Open"; }

    public ResponseInfo getResponseInfo() { return responseInfo; }

    public void setOnPaidEventListener(OnPaidEventListener listener) { this.onPaidEventListener = listener; }

    public void destroy() { destroyed = true; }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
