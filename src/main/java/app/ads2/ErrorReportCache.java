/*
 * Rewarded-type load context whose loadAd loads nothing. It reports a should-show event for its
 * placement, passing the given string and the constant 1.
 */
package app.ads2;

import org.jetbrains.annotations.NotNull;

public final class ErrorReportCache extends AdLoadContext<BannerAd2> {

    public ErrorReportCache(@NotNull String str) {
        super(str, RewardedAdFactory.INSTANCE, AdTypes.REWARDED);
    }

    public ErrorReportCache() {
        this("");
    }

    @Override
    public final void loadAd(@NotNull String str) {
        AdEventReporter.reportShouldShow(this.placementId, str, 1);
    }
}
