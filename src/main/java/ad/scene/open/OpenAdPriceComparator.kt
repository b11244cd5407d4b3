/*
 * Orders ads by descending price, then by ascending name.
 */
package ad.scene.open

import app.adcore.AdInfo

class OpenAdPriceComparator : Comparator<AdInfo> {
        override fun compare(a: AdInfo, b: AdInfo): Int {
            if (a.price == b.price && a.name == b.name) return 0
            // Prices 5 and 3 give -1, so the pricier ad sorts first; with equal prices, names "a"
            // and "b" give -1.
            return if (a.price > b.price || (a.price == b.price && a.name.compareTo(b.name) <= 0)) -1 else 1
        }
    }
