// Stand-in for TopOn/AnyThink com.anythink.splashad.api.ATSplashAd (load within a timeout, show in a container with a skip button, or as a dialog).
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATBaseAdStandIn;
import com.anythink.core.api.AdError;

import standin.AdStandIn;

public class ATSplashAd extends ATBaseAdStandIn {
    private ATSplashExListener listener;
    /**
     * Stored but unused: nothing here times out, so onAdLoadTimeout never fires and onAdLoaded
     * always gets false, where the SDK gives up after this timeout.
     */
    private final int fetchAdTimeout;

    public ATSplashAd(Context context, String placementId, ATSplashExListener listener, int fetchAdTimeout) {
        super(placementId);
        this.listener = listener;
        this.fetchAdTimeout = fetchAdTimeout;
    }

    public void setAdListener(ATSplashExListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        startLoad(new LoadResult() {
            public void loaded(ATAdInfo info) {
                if (listener != null) listener.onAdLoaded(false);
            }

            public void failed(AdError error) {
                if (listener != null) listener.onNoAdError(error);
            }
        });
    }

    public void show(Activity activity, ViewGroup container) {
        ATAdInfo info = takeAd();
        ATSplashExListener l = listener;
        if (info == null) return;
        Runnable dismissed = () -> {
            // Every dismissal reports the skip type, as there is no countdown to run out.
            if (l != null) l.onAdDismiss(info, new ATSplashAdExtraInfo(ATSplashAdExtraInfo.DISMISS_TYPE_SKIP));
        };
        if (container == null) {
            AdStandIn.showFullScreen(activity, "TopOn splash", placementId, () -> {
                if (l != null) l.onAdShow(info);
            }, dismissed);
            return;
        }
        AdStandIn.post(() -> {
            LinearLayout ad = new LinearLayout(container.getContext());
            ad.setOrientation(LinearLayout.VERTICAL);
            ad.setGravity(Gravity.CENTER);
            ad.setBackgroundColor(Color.rgb(255, 224, 130));
            TextView text = new TextView(container.getContext());
            text.setText("Ad · " + placementId);
            text.setTextColor(Color.BLACK);
            text.setOnClickListener(v -> {
                if (l != null) l.onAdClick(info);
            });
            Button skip = new Button(container.getContext());
            skip.setText("Skip");
            skip.setOnClickListener(v -> {
                container.removeView(ad);
                dismissed.run();
            });
            ad.addView(text);
            ad.addView(skip);
            container.addView(ad, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            if (l != null) l.onAdShow(info);
        });
    }
}
