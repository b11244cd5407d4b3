// Stand-in for TopOn/AnyThink com.anythink.banner.api.ATBannerView (a banner view: loads for its placement, shows the ad as a text strip once attached).
package com.anythink.banner.api;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.AdError;

import java.util.Map;

import standin.AdStandIn;

public class ATBannerView extends FrameLayout {
    private String placementId;
    private Map<String, Object> localExtra;
    private ATBannerExListener listener;
    private ATAdSourceStatusListener sourceStatusListener;
    private ATAdInfo loaded;
    private boolean shown;

    public ATBannerView(Context context) {
        super(context);
    }

    public void setPlacementId(String placementId) { this.placementId = placementId; }

    /**
     * Stored but never read, though the SDK uses these extras when it loads a banner.
     */
    public void setLocalExtra(Map<String, Object> localExtra) { this.localExtra = localExtra; }

    public void setBannerAdListener(ATBannerExListener listener) { this.listener = listener; }

    public void setAdSourceStatusListener(ATAdSourceStatusListener listener) { this.sourceStatusListener = listener; }

    /**
     * Always reports not loading, even while the post from loadAd is pending.
     */
    public ATAdStatusInfo checkAdStatus() { return new ATAdStatusInfo(false, loaded); }

    public void loadAd() {
        AdStandIn.post(() -> {
            if (AdStandIn.isEmpty(placementId)) {
                if (listener != null) listener.onBannerFailed(new AdError("3001", "placement id is empty"));
                return;
            }
            ATAdInfo info = ATAdInfo.of(placementId);
            // Only the load-filled event is sent, with no attempt or bidding events as the SDK
            // sends.
            if (sourceStatusListener != null) sourceStatusListener.onAdSourceLoadFilled(info);
            loaded = info;
            removeAllViews();
            TextView text = new TextView(getContext());
            text.setText("Ad · " + placementId);
            text.setTextColor(Color.BLACK);
            text.setBackgroundColor(Color.rgb(255, 224, 130));
            text.setGravity(Gravity.CENTER);
            text.setOnClickListener(v -> {
                if (listener != null) listener.onBannerClicked(info);
            });
            addView(text, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            shown = false;
            if (listener != null) listener.onBannerLoaded();
            if (isAttachedToWindow()) reportShow();
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (loaded != null) reportShow();
    }

    private void reportShow() {
        if (shown || listener == null) return;
        shown = true;
        listener.onBannerShow(loaded);
    }

    public void destroy() {
        loaded = null;
        removeAllViews();
    }
}
