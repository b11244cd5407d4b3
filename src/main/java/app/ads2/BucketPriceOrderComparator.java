/*
 * Sorts Double keys from highest to lowest by comparing the second argument to the first;
 * findStablePrice uses this order.
 */
package app.ads2;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class BucketPriceOrderComparator<T> implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        Double a = (Double) second;
        Double b = (Double) first;
        return ComparisonsKt.compareValues(a, b);
    }
}
