// Stand-in for Google Mobile Ads com.google.android.gms.ads.AdView (a banner view that loads a unit on the main thread and logs its impression once shown in a window).
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import standin.AdStandIn;

public class AdView extends FrameLayout {
    private String adUnitId;
    private AdSize adSize = AdSize.BANNER;
    private AdListener adListener;
    private OnPaidEventListener paidListener;
    private ResponseInfo responseInfo;
    private boolean loaded;
    private boolean impressed;
    private boolean destroyed;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) { this.adUnitId = adUnitId; }

    public void setAdSize(AdSize adSize) { this.adSize = adSize; }

    public void setAdListener(AdListener listener) { this.adListener = listener; }

    public void setOnPaidEventListener(OnPaidEventListener listener) { this.paidListener = listener; }

    public ResponseInfo getResponseInfo() { return responseInfo; }

    /** Fills when there is a unit id (a labelled placeholder banner), else reports an invalid request. */
    public void loadAd(AdRequest request) {
        AdStandIn.post(() -> {
            if (destroyed) return;
            // An unset unit id is reported as a failed load here; the SDK throws
            // IllegalStateException from loadAd when size or unit id is unset.
            if (AdStandIn.isEmpty(adUnitId)) {
                if (adListener != null) adListener.onAdFailedToLoad(new LoadAdError(AdRequest.ERROR_CODE_INVALID_REQUEST,
                        "Invalid request: the ad unit id is empty", "com.google.android.gms.ads", null));
                return;
            }
            responseInfo = ResponseInfo.forUnit(adUnitId);
            removeAllViews();
            TextView label = new TextView(getContext());
            label.setText("Ad");
            label.setGravity(Gravity.CENTER);
            label.setTextColor(Color.BLACK);
            label.setBackgroundColor(Color.rgb(255, 224, 130));
            label.setOnClickListener(v -> {
                if (adListener != null) adListener.onAdClicked();
            });
            // The label fills the view whatever the ad size, which the SDK uses to size the
            // banner.
            addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            loaded = true;
            if (adListener != null) adListener.onAdLoaded();
            if (isAttachedToWindow()) logImpression();
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (loaded) AdStandIn.post(this::logImpression);
    }

    private void logImpression() {
        if (impressed || destroyed || !loaded) return;
        impressed = true;
        if (adListener != null) adListener.onAdImpression();
        if (paidListener != null) paidListener.onPaidEvent(AdValue.forUnit(adUnitId));
    }

    public void destroy() {
        destroyed = true;
        loaded = false;
        removeAllViews();
    }
}
