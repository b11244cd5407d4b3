/*
 * Report-only banner load context. loadAd loads nothing and only sends a should_show event with ad
 * type 2, which the reporter maps through AdTypes.BANNER.
 */
package app.ads2;

import org.jetbrains.annotations.NotNull;

public final class SecondaryReportAdapter extends AdLoadContext<FormatAdLoader> {

    @Override
    public final void loadAd(@NotNull String adUnitId) {
        AdEventReporter.reportShouldShow(placementId, adUnitId, 2);
    }

    public SecondaryReportAdapter() {
        this("");
    }

    public SecondaryReportAdapter(@NotNull String placementId) {
        super(placementId, AdapterFactory.INSTANCE, AdTypes.BANNER);
    }
}
