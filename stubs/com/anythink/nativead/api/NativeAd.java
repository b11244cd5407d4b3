// Stand-in for TopOn/AnyThink com.anythink.nativead.api.NativeAd (a loaded self-rendered native ad: material, render, prepare with clicks, impression and close).
package com.anythink.nativead.api;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.anythink.core.api.ATAdInfo;

import standin.AdStandIn;

public class NativeAd {
    private final ATAdInfo info;
    private ATNativeEventExListener eventListener;
    private ATNativeDislikeListener dislikeListener;

    NativeAd(ATAdInfo info) {
        this.info = info;
    }

    public void setNativeEventListener(ATNativeEventExListener listener) { this.eventListener = listener; }

    public void setDislikeCallbackListener(ATNativeDislikeListener listener) { this.dislikeListener = listener; }

    /**
     * Always false here, so every ad takes the self-render path.
     */
    public boolean isNativeExpress() { return false; }

    public ATNativeMaterial getAdMaterial() { return new ATNativeMaterial(info); }

    public void renderAdContainer(ATNativeAdView view, View selfRenderView) {
        if (selfRenderView != null && selfRenderView.getParent() == null) view.addView(selfRenderView);
    }

    public void prepare(ATNativeAdView view, ATNativePrepareInfo prepareInfo) {
        for (View v : prepareInfo.getClickViewList()) {
            v.setOnClickListener(c -> {
                if (eventListener != null) eventListener.onAdClicked(view, info);
            });
        }
        TextView close = new TextView(view.getContext());
        close.setText("×");
        close.setTextColor(Color.DKGRAY);
        close.setPadding(16, 0, 16, 0);
        close.setOnClickListener(c -> {
            if (dislikeListener != null) dislikeListener.onAdCloseButtonClick(view, info);
        });
        view.addView(close, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        // The impression is posted as soon as prepare runs, on screen or not; the SDK reports it
        // when the ad is shown.
        AdStandIn.post(() -> {
            if (eventListener != null) eventListener.onAdImpressed(view, info);
        });
    }
}
