// Stand-in for Facebook Audience Network com.facebook.ads.NativeAdBase (a native ad's texts, view registration and component tags).
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

/**
 * Media and impression are reported at once here; Audience Network reports media during load and
 * the impression when the ad shows.
 */
public abstract class NativeAdBase extends AdStandInBase {
    private NativeAdListener listener;
    private View registered;

    protected NativeAdBase(Context context, String placementId) {
        super(context, placementId);
    }

    /**
     * Fixed texts, not the ad's.
     */
    public String getAdvertiserName() { return "Advertiser " + placementId; }

    public String getAdBodyText() { return "Sponsored"; }

    public String getAdCallToAction() { return "Learn more"; }

    protected void loadWith(String bid, NativeAdListener listener) {
        this.listener = listener;
        load(bid, listener);
    }

    /** Makes the views clickable and logs the impression; media is ready at once. */
    public void registerViewForInteraction(View view, MediaView mediaView, MediaView iconView, List<View> clickableViews) {
        registered = view;
        NativeAdListener l = listener;
        if (clickableViews != null) {
            for (View v : clickableViews) {
                v.setOnClickListener(c -> {
                    if (l != null) l.onAdClicked(this);
                });
            }
        }
        standin.AdStandIn.post(() -> {
            if (l == null || destroyed) return;
            l.onMediaDownloaded(this);
            l.onLoggingImpression(this);
        });
    }

    public void unregisterView() {
        registered = null;
    }

    public enum NativeComponentTag {
        AD_ICON, AD_TITLE, AD_BODY, AD_CALL_TO_ACTION;

        public static void tagView(View view, NativeComponentTag tag) {
            if (view != null) view.setTag(tag);
        }
    }
}
