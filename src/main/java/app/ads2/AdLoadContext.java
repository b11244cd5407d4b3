/*
 * Base for per-placement loaders that hold an entry cache and a session pool; subclasses implement
 * loadAd, and takeAd hands out a pooled session for showing.
 */
package app.ads2;

import adcallback.AdError;

import adcallback.AdLoadListener;

import java.util.List;
import java.util.Map;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

public abstract class AdLoadContext<T extends AdSession2> {
  public final String placementId;
  public final AdEntryCache adConfig;
  public final AdDefaultType<T> cache;

  public AdLoadContext(@NotNull String placementId,
                       @NotNull AdEntryCache adConfig,
                       @NotNull AdDefaultType<T> cache) {
    super();
    this.placementId = placementId;
    this.adConfig = adConfig;
    this.cache = cache;
  }

  public abstract void loadAd(@NotNull String unit);

  /**
   * Takes the cached session for placementId and removes it from every pool list so it is not
   * handed out twice. With nothing cached it reports -20007 and returns null. It locks the pool
   * first and then its pools map.
   */
  public final AdSession2 takeAd(AdLoadListener listener) {
    AdSession2 c = cache.get(placementId);
    if (c != null) {
      AdDefaultType<T> pool = cache;
      synchronized (pool) {
        synchronized (pool.pools) {
          for (Map.Entry<String, List<T>> entry : pool.pools.entrySet()) {
            List<T> list = entry.getValue();
            if (!list.isEmpty()) {
              list.remove(c);
            }
          }
          Unit unit = Unit.INSTANCE;
        }
      }
    } else {
      listener.onError(new AdError(-20007, "ERROR_AD_SHOW_ERROR_NONE"));
    }
    return c;
  }
}
