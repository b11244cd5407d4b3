/*
 * Per-unit fill-rate table, serialized with Gson, that maps rounded eCPM buckets to
 * FillRateTracker records. markFilled and markShown record a hit, and markRequested records a
 * miss, in the bucket the eCPM rounds down to; the bucket is created on first use. findStablePrice
 * and findBestPrice walk the bucket prices from highest to lowest. They return the first bucket
 * whose fill rate reaches 0.7 or 0.35 respectively, or 0.01 when none does. findBestPrice may
 * instead propose the next step above.
 */
package app.ads2;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;

import org.jetbrains.annotations.NotNull;

public final class PriceBucketTable {
    @SerializedName("DTH6JlBA")
    @NotNull
    private String unitId;

    @SerializedName("LzOMZmpY")
    private Map<Double, FillRateTracker> priceBuckets;

    public PriceBucketTable(@NotNull String unitId) {
        this.unitId = unitId;
        this.priceBuckets = new HashMap<>();
    }

    public final double findStablePrice() {
        // Gson can create this class without running its constructor, so a missing map is
        // recreated here before use.
        if (priceBuckets == null) priceBuckets = new HashMap<>();
        Map<Double, FillRateTracker> tracker = priceBuckets;
        if (tracker == null) return 0.01;

        List<Double> keys = new ArrayList<>(tracker.keySet());
        Iterator<Double> it = CollectionsKt.sortedWith(keys, new BucketPriceOrderComparator()).iterator();

        double bestClean = 0.01;
        while (it.hasNext()) {
            double curKey = it.next();
            if (!tracker.containsKey(curKey)) continue;

            FillRateTracker r = tracker.get(curKey);
            // The first, highest bucket reaching a 0.7 fill rate wins; for example, with 10.0 at
            // 0.5 and 7.0 at 0.8, the answer is 7.0.
            if (r != null && r.getFillRate() >= 0.7) {
                return curKey;
            }
        }
        // Also returned for an empty table.
        return bestClean;
    }

    public final double findBestPrice() {
        int step;
        if (priceBuckets == null) priceBuckets = new HashMap<>();
        Map<Double, FillRateTracker> tracker = priceBuckets;
        if (tracker == null) return 0.01;

        List<Double> keys = new ArrayList<>(tracker.keySet());
        Iterator<Double> it = CollectionsKt.sortedWith(keys, new BucketPriceComparator()).iterator();

        double bestClean = 0.01;
        while (it.hasNext()) {
            double curKey = it.next();
            if (!tracker.containsKey(curKey)) continue;

            FillRateTracker r = tracker.get(curKey);
            // The first bucket from the top with a fill rate of at least 0.35 decides the result;
            // if its tracker is not reliable, the current price is returned unchanged.
            if (r != null && r.getFillRate() >= 0.35) {
                if (r.isReliable()) {
                    double bucket;
                    // Uses the same rounding as the mark methods; here the result only decides
                    // whether the step-up below uses the step of 10.
                    if (curKey >= 80.0) {
                        step = 10;
                        bucket = (int) (curKey / step) * step;
                    } else if (curKey >= 40.0) {
                        step = 5;
                        bucket = (int) (curKey / step) * step;
                    } else if (curKey >= 24.0) {
                        step = 4;
                        bucket = (int) (curKey / step) * step;
                    } else if (curKey >= 9.0) {
                        step = 3;
                        bucket = (int) (curKey / step) * step;
                    } else if (curKey >= 5.0) {
                        bucket = (int) curKey;
                    } else {
                        bucket = (int) (curKey / 0.5) * 0.5;
                    }
                    if (bucket < 0.01) bucket = 0.01;

                    // next price step above the current key
                    double candidate;
                    if (bucket >= 80.0) {
                        step = 10;
                        candidate = (int) ((curKey + step) / step) * step;
                    } else if (curKey >= 40.0) {
                        step = 5;
                        candidate = (int) ((curKey + step) / step) * step;
                    } else if (curKey >= 24.0) {
                        step = 4;
                        candidate = (int) ((curKey + step) / step) * step;
                    } else if (curKey >= 9.0) {
                        step = 3;
                        candidate = (int) ((curKey + step) / step) * step;
                    } else if (curKey >= 5.0) {
                        candidate = (int) (curKey + 1);
                    } else {
                        candidate = (int) ((curKey + 0.5) / 0.5) * 0.5;
                    }

                    double finalPick = 0.01;
                    if (!(candidate < 0.01)) finalPick = candidate;
                    // Keys are scanned from highest down, so a higher bucket present in the table
                    // has already been passed over; if its data has not expired, the current price
                    // is kept.
                    if (tracker.containsKey(finalPick)) {
                        FillRateTracker other = tracker.get(finalPick);
                        boolean expired = (other != null && other.isExpired());
                        if (!expired) return curKey;
                    }
                    // Otherwise the next step is proposed as a probe; for example, with a reliable
                    // 40.0 bucket at 0.5 and no 45 bucket, the result is 45.
                    return finalPick;
                }
                return curKey;
            }
        }
        return bestClean;
    }

    public final void markFilled(double eCPM) {
        int step;
        if (priceBuckets == null) priceBuckets = new HashMap<>();
        if (priceBuckets == null) return;

        // Rounds eCPM down to its bucket: multiples of 10 from 80, of 5 from 40, of 4 from 24, of
        // 3 from 9, whole numbers from 5, and halves below that. For example, 87.3 gives 80, 25.9
        // gives 24, 10.5 gives 9, 7.8 gives 7, and 3.7 gives 3.5.
        double bucket;
        if (eCPM >= 80.0) {
            step = 10;
            bucket = (int) (eCPM / step) * step;
        } else if (eCPM >= 40.0) {
            step = 5;
            bucket = (int) (eCPM / step) * step;
        } else if (eCPM >= 24.0) {
            step = 4;
            bucket = (int) (eCPM / step) * step;
        } else if (eCPM >= 9.0) {
            step = 3;
            bucket = (int) (eCPM / step) * step;
        } else if (eCPM >= 5.0) {
            bucket = (int) eCPM;
        } else {
            bucket = (int) (eCPM / 0.5) * 0.5;
        }
        // Prices under 0.5 round to 0 and are lifted to the 0.01 floor, which the find methods
        // also use as their default.
        if (bucket < 0.01) bucket = 0.01;

        Map<Double, FillRateTracker> tracker = priceBuckets;
        FillRateTracker r = null;
        if (tracker != null) {
            if (tracker.containsKey(bucket)) {
                r = tracker.get(bucket);
            } else {
                r = new FillRateTracker(bucket);
                tracker.put(bucket, r);
            }
        }
        // A fill counts as a hit in its bucket's record.
        if (r != null) r.recordHit();
    }

    public final void markRequested(double eCPM) {
        int step;
        if (priceBuckets == null) priceBuckets = new HashMap<>();
        if (priceBuckets == null) return;

        double bucket;
        if (eCPM >= 80.0) {
            step = 10;
            bucket = (int) (eCPM / step) * step;
        } else if (eCPM >= 40.0) {
            step = 5;
            bucket = (int) (eCPM / step) * step;
        } else if (eCPM >= 24.0) {
            step = 4;
            bucket = (int) (eCPM / step) * step;
        } else if (eCPM >= 9.0) {
            step = 3;
            bucket = (int) (eCPM / step) * step;
        } else if (eCPM >= 5.0) {
            bucket = (int) eCPM;
        } else {
            bucket = (int) (eCPM / 0.5) * 0.5;
        }
        if (bucket < 0.01) bucket = 0.01;

        Map<Double, FillRateTracker> tracker = priceBuckets;
        FillRateTracker r = null;
        if (tracker != null) {
            if (tracker.containsKey(bucket)) {
                r = tracker.get(bucket);
            } else {
                r = new FillRateTracker(bucket);
                tracker.put(bucket, r);
            }
        }
        // Records a miss with the same rounding as markFilled, so requests and fills for one price
        // meet in one bucket.
        if (r != null) r.recordMiss();
    }

    public final void markShown(double eCPM) {
        int step;
        if (priceBuckets == null) priceBuckets = new HashMap<>();
        if (priceBuckets == null) return;

        double bucket;
        if (eCPM >= 80.0) {
            step = 10;
            bucket = (int) (eCPM / step) * step;
        } else if (eCPM >= 40.0) {
            step = 5;
            bucket = (int) (eCPM / step) * step;
        } else if (eCPM >= 24.0) {
            step = 4;
            bucket = (int) (eCPM / step) * step;
        } else if (eCPM >= 9.0) {
            step = 3;
            bucket = (int) (eCPM / step) * step;
        } else if (eCPM >= 5.0) {
            bucket = (int) eCPM;
        } else {
            bucket = (int) (eCPM / 0.5) * 0.5;
        }
        if (bucket < 0.01) bucket = 0.01;

        Map<Double, FillRateTracker> tracker = priceBuckets;
        FillRateTracker r = null;
        if (tracker != null) {
            if (tracker.containsKey(bucket)) {
                r = tracker.get(bucket);
            } else {
                r = new FillRateTracker(bucket);
                tracker.put(bucket, r);
            }
        }
        // Records a hit exactly as markFilled does.
        if (r != null) r.recordHit();
    }

    /**
     * Orders Double keys from highest to lowest, the same order as BucketPriceOrderComparator;
     * used by findBestPrice.
     */
    public static final class BucketPriceComparator<T> implements Comparator {
        @Override
        public final int compare(Object first, Object second) {
            return ComparisonsKt.compareValues((Double) second, (Double) first);
        }
    }
}
