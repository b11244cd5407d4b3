// Stand-in for Google Mobile Ads com.google.android.gms.ads.nativead.NativeAdView (the frame a native ad is bound into: its asset views take clicks, and the ad logs its impression once bound and in a window).
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import standin.AdStandIn;

public class NativeAdView extends FrameLayout {
    private View headlineView;
    private View bodyView;
    private View callToActionView;
    private NativeAd nativeAd;

    public NativeAdView(Context context) {
        super(context);
    }

    public void setHeadlineView(View view) { this.headlineView = view; }

    public View getHeadlineView() { return headlineView; }

    public void setBodyView(View view) { this.bodyView = view; }

    public View getBodyView() { return bodyView; }

    public void setCallToActionView(View view) { this.callToActionView = view; }

    public View getCallToActionView() { return callToActionView; }

    /** Binds the ad: its asset views report clicks, and the impression is logged once the view is in a window. */
    public void setNativeAd(NativeAd ad) {
        this.nativeAd = ad;
        for (View v : new View[] {headlineView, bodyView, callToActionView}) {
            if (v != null) v.setOnClickListener(c -> ad.performClick());
        }
        if (isAttachedToWindow()) AdStandIn.post(ad::recordImpression);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        NativeAd ad = nativeAd;
        if (ad != null) AdStandIn.post(ad::recordImpression);
    }

    public void destroy() {
        nativeAd = null;
        removeAllViews();
    }
}
