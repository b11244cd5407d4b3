/*
 * Shared cache instance that builds a TypedAdProvider of type 2 for each unit id it is asked for,
 * and passes the same value 2 to its base class.
 */
package app.ads2;

public final class AdapterFactory extends AdEntryCache {
    public static final AdapterFactory INSTANCE = new AdapterFactory();

    public AdapterFactory() {
        super(2);
    }

    @Override
    public final AdAdapter createEntry(String unitId) {
        return new TypedAdProvider(unitId, 2);
    }
}
