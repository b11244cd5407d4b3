/*
 * Sorts AdConfig2 entries by priority, highest first, because compare passes the second argument's
 * priority before the first's.
 */
package app.ads2;

import adconfig.AdConfig2;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class AdInfoPriceComparator<T> implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        AdConfig2 a = (AdConfig2) second;
        AdConfig2 b = (AdConfig2) first;
        return ComparisonsKt.compareValues(a.priority, b.priority);
    }
}
