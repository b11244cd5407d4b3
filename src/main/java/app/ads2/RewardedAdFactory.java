/*
 * Singleton AdEntryCache, built with 1, whose createEntry makes a TypedAdProvider of type 1, the
 * REWARDED type, for each placement id.
 */
package app.ads2;

import org.jetbrains.annotations.NotNull;

public final class RewardedAdFactory extends AdEntryCache {
    @NotNull
    public static final RewardedAdFactory INSTANCE = new RewardedAdFactory();

    public RewardedAdFactory() {
        super(1);
    }

    @Override
    public final AdAdapter createEntry(String placementId) {
        return new TypedAdProvider(placementId, 1);
    }
}
