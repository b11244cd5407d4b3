package app.ads2;

import org.jetbrains.annotations.NotNull;

public final class BannerAdProvider extends AdLoadContext<NativeAdLoader> {
    /**
     * The no-arg form uses an empty placeId.
     */
    public BannerAdProvider() { this(""); }

    public BannerAdProvider(@NotNull String placeId) {
        super(placeId, AdFactory.defaultFactory, AdTypes.SPLASH);
    }

    @Override
    public void loadAd(@NotNull String unitId) {
        EventReporter.report(this.placeId, unitId, 5);
    }
}
