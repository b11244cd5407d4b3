/*
 * Lazily creates one AdAdapter per ad id for a single entry type and memoizes it. On a cache miss,
 * loadAd looks the id up in AdGlobals.adListener's adsById. It asks the subclass's createEntry for
 * an adapter only when the entry's type equals this cache's typeId. The adapter in the entries map
 * then gets the result notification for that id.
 */
package app.ads2;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

import app.adslot.AdSlotConfig;
import adconfig.AdConfigHolder;

public abstract class AdEntryCache {
    public final HashMap entries;
    public final int typeId;

    public AdEntryCache(int typeId) {
        this.typeId = typeId;
        this.entries = new HashMap<>();
    }

    public final void loadAd(@NotNull String str, boolean z, AdSlotConfig listener) {
        HashMap hashMap = this.entries;
        AdAdapter adAdapter = (AdAdapter) hashMap.get(str);
        if (adAdapter == null) {
            AdListParser adListParser = AdGlobals.adListener;
            HashMap hashMap2;
            AdConfigHolder.AdEntry adEntry = null;
            // A missing parser or a missing map yields null, which is handled the same as an
            // unknown id.
            AdConfigHolder.AdEntry adEntry2 = (adListParser == null || (hashMap2 = adListParser.adsById) == null) ? null : (AdConfigHolder.AdEntry) hashMap2.get(str);
            if (adEntry2 != null && adEntry2.type == this.typeId) {
                adEntry = adEntry2;
            }
            adAdapter = adEntry != null ? createEntry(str) : null;
            // A null is stored for unknown or mismatched ids, but get returns null for it just as
            // for an absent key, so the lookup runs again on the next call.
            hashMap.put(str, adAdapter);
        }
        if (adAdapter != null) {
            adAdapter.notifyResult(z, listener);
        }
    }

    @NotNull
    public abstract AdAdapter createEntry(@NotNull String str);
}
