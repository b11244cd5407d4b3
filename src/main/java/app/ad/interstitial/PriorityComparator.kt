package app.ad.interstitial

import app.adcore.AdInfo
import java.util.Comparator

/**
 * Sorts by descending priority, then by ascending id using string comparison.
 */
class PriorityComparator : Comparator<AdInfo> {
    override fun compare(a: AdInfo, b: AdInfo): Int {
        // higher priority first
        if (a.price > b.price) {
            return -1
        } else if (a.price == b.price) {
            val nameA: String = a.name
            val nameB: String = b.name
            // Same priority: the greater id goes after the other
            if (nameA.compareTo(nameB) > 0) {
                return 1
            }
            return if (nameA == nameB) 0 else -1
        }
        return 1
    }
}
