// Part of the Facebook Audience Network stand-in (no SDK class): a placement's ad that loads from a bid payload on the main thread.
package com.facebook.ads;

import android.content.Context;

import standin.AdStandIn;

public abstract class AdStandInBase implements Ad {
    protected final Context context;
    protected final String placementId;
    protected boolean loaded;
    protected boolean destroyed;

    protected AdStandInBase(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
        AdStandIn.trackActivities(context);
    }

    public String getPlacementId() { return placementId; }

    public boolean isAdLoaded() { return loaded; }

    public void destroy() {
        destroyed = true;
        loaded = false;
    }

    /** Fills when there is a placement and a bid payload, else reports a no-fill error. */
    protected void load(String bid, AdListener listener) {
        AdStandIn.post(() -> {
            if (destroyed || listener == null) return;
            if (AdStandIn.isEmpty(placementId) || AdStandIn.isEmpty(bid) || "null".equals(bid)) {
                listener.onError(this, new AdError(AdError.NO_FILL_ERROR_CODE, "No fill: placement or bid payload missing"));
                return;
            }
            loaded = true;
            listener.onAdLoaded(this);
        });
    }

    /** A load request built as the SDK's load-config builders build it: the bid payload and the listener. */
    public static class LoadConfig<L extends AdListener> {
        final String bid;
        final L listener;

        LoadConfig(String bid, L listener) {
            this.bid = bid;
            this.listener = listener;
        }
    }

    public static class LoadConfigBuilder<L extends AdListener> {
        private String bid;
        private L listener;

        public LoadConfigBuilder<L> withBid(String bid) {
            this.bid = bid;
            return this;
        }

        public LoadConfigBuilder<L> withAdListener(L listener) {
            this.listener = listener;
            return this;
        }

        public LoadConfig<L> build() { return new LoadConfig<>(bid, listener); }
    }
}
