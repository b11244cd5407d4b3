/*
 * Load context whose loadAd only reports a should-show event, with code 5, for this placement and
 * the given unit.
 */
package app.ads2;

import org.jetbrains.annotations.NotNull;

public final class BannerAdProvider extends AdLoadContext<NativeAdLoader> {
    public BannerAdProvider() { this(""); }

    public BannerAdProvider(@NotNull String placeId) {
        super(placeId, AdFactory.INSTANCE, AdTypes.SPLASH);
    }

    @Override
    public void loadAd(@NotNull String unitId) {
        AdEventReporter.reportShouldShow(this.placementId, unitId, 5);
    }
}
