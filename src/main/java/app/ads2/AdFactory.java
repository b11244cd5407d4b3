/*
 * Singleton whose AdEntryCache base, built with 5, creates a TypedAdProvider for each key, with 0
 * as its second argument.
 */
package app.ads2;

import org.jetbrains.annotations.NotNull;

public final class AdFactory extends AdEntryCache {
    @NotNull
    public static final AdFactory INSTANCE = new AdFactory();

    @Override
    public final AdAdapter createEntry(String key) {
        return new TypedAdProvider(key, 0);
    }

    public AdFactory() {
        super(5);
    }
}
