/*
 * Singleton AdEntryCache, built with 4, whose createEntry makes a TypedAdProvider of type 3 for
 * each requested placement id.
 */
package app.ads2;

import org.jetbrains.annotations.NotNull;

public final class BannerAdFactory extends AdEntryCache {
    @NotNull
    public static final BannerAdFactory INSTANCE = new BannerAdFactory();

    public BannerAdFactory() {
        super(4);
    }

    @Override
    public final AdAdapter createEntry(String placementId) {
        return new TypedAdProvider(placementId, 3);
    }
}
