package app.ad.interstitial

import app.ad.core.AdInfo
import java.util.Comparator

/**
 * Sorts by descending priority, then by ascending id using string comparison.
 */
class PriorityComparator : Comparator<AdInfo> {
    override fun compare(a: AdInfo, b: AdInfo): Int {
        // higher priority first
        if (a.priority > b.priority) {
            return -1
        } else if (a.priority == b.priority) {
            val timeA: String = a.id
            val timeB: String = b.id
            // Same priority: the greater id goes after the other
            if (timeA.compareTo(timeB) > 0) {
                return 1
            }
            return -1
        }
        return 1
    }
}
