package app.ads2;

import org.jetbrains.annotations.NotNull;

/**
 * Shared cache for config entries of type 3 (native), each served by a SplashAdFactory.
 */
public final class AdUnitCache extends AdEntryCache {
    @NotNull
    public static final AdUnitCache instance = new AdUnitCache();

    public AdUnitCache() {
        super(3);
    }

    @Override
    public final AdAdapter createEntry(String str) {
        return new SplashAdFactory(str);
    }
}
