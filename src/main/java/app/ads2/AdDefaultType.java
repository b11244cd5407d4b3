package app.ads2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * The ready ads of one format (one per AdTypes constant): for each unit id, the sessions that
 * loaded, with their prices. unitAds (set by AdListParser) tells which placements (entry ids) each
 * unit serves; get hands out the best-priced session of a placement.
 */
public final class AdDefaultType<T> {
    public volatile Map<String, List<String>> unitAds = new HashMap<>();
    public final Map<String, List<T>> pools = new HashMap<>();
    private final Map<T, Double> prices = new IdentityHashMap<>();

    /** Publishes a loaded session of the unit at its price. */
    public synchronized void add(String unitId, T session, double price) {
        synchronized (pools) {
            List<T> list = pools.get(unitId);
            if (list == null) {
                list = new ArrayList<>();
                pools.put(unitId, list);
            }
            if (!list.contains(session)) list.add(session);
            prices.put(session, price);
        }
    }

    /** The highest-priced session of the units serving the placement, or null when none is ready. */
    public synchronized T get(String placementId) {
        T best = null;
        double bestPrice = Double.NEGATIVE_INFINITY;
        synchronized (pools) {
            for (Map.Entry<String, List<T>> entry : pools.entrySet()) {
                List<String> placements = unitAds.get(entry.getKey());
                if (placements == null || !placements.contains(placementId)) continue;
                for (T session : entry.getValue()) {
                    Double price = prices.get(session);
                    double p = price == null ? 0.0 : price;
                    if (best == null || p > bestPrice) {
                        best = session;
                        bestPrice = p;
                    }
                }
            }
        }
        return best;
    }

    /** Drops the session from every unit's list. */
    public synchronized void remove(T session) {
        synchronized (pools) {
            for (List<T> list : pools.values()) list.remove(session);
            prices.remove(session);
        }
    }

    /** How many sessions of the unit are ready. */
    public synchronized int toTypeId(String unitId) {
        synchronized (pools) {
            List<T> list = pools.get(unitId);
            return list == null ? 0 : list.size();
        }
    }
}
