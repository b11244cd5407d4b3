/*
 * Report-only interstitial load context built on AdUnitCache.instance. loadAd only reports
 * should_show with ad type 3, which the reporter maps through AdTypes.INTERSTITIAL.
 */
package app.ads2;

import org.jetbrains.annotations.NotNull;

public final class TertiaryReportAdapter extends AdLoadContext<SplashAd> {

    @Override
    public final void loadAd(@NotNull String adUnitId) {
        AdEventReporter.reportShouldShow(placementId, adUnitId, 3);
    }

    public TertiaryReportAdapter(@NotNull String placementId) {
        super(placementId, AdUnitCache.instance, AdTypes.INTERSTITIAL);
    }

    public TertiaryReportAdapter() {
        this("");
    }
}
