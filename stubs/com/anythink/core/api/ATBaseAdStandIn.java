// Part of the TopOn/AnyThink stand-in (no SDK class): the load state one placement's ad keeps, shared by the ad formats.
package com.anythink.core.api;

import standin.AdStandIn;

public class ATBaseAdStandIn {
    protected final String placementId;
    protected ATAdSourceStatusListener sourceStatusListener;
    protected ATAdInfo loaded;
    private boolean loading;

    protected ATBaseAdStandIn(String placementId) {
        this.placementId = placementId;
    }

    public void setAdSourceStatusListener(ATAdSourceStatusListener listener) {
        this.sourceStatusListener = listener;
    }

    public boolean isAdReady() { return loaded != null; }

    public ATAdStatusInfo checkAdStatus() { return new ATAdStatusInfo(loading, loaded); }

    /** Loads asynchronously: fills with info built from the placement id, or fails when there is none. */
    protected void startLoad(LoadResult result) {
        loading = true;
        AdStandIn.post(() -> {
            loading = false;
            ATAdInfo info = AdStandIn.isEmpty(placementId) ? null : ATAdInfo.of(placementId);
            if (info == null) {
                AdError error = new AdError("3001", "placement id is empty");
                if (sourceStatusListener != null) sourceStatusListener.onAdSourceLoadFail(null, error);
                result.failed(error);
                return;
            }
            if (sourceStatusListener != null) {
                sourceStatusListener.onAdSourceAttempt(info);
                sourceStatusListener.onAdSourceLoadFilled(info);
            }
            loaded = info;
            result.loaded(info);
        });
    }

    /** Takes the ready ad for showing: it can be shown once. */
    protected ATAdInfo takeAd() {
        ATAdInfo info = loaded;
        loaded = null;
        return info;
    }

    protected interface LoadResult {
        void loaded(ATAdInfo info);

        void failed(AdError error);
    }
}
