package banner

import app.ads2.BannerAd2
import app.ads2.ErrorReportCache
import mediation.PoolLoader

/** The banner pool (BannerAd2 sessions of the type-1 entries) and its loads. */
object BannerManager {
    const val tagSuffix = "[banner]"

    @JvmField
    val cachedBanners = BannerCache()

    class BannerCache : PoolLoader<BannerAd2>({ ErrorReportCache(it) }) {
        /** Loads the banner placement, as the other formats' loadAd(tag, force). */
        fun logPing(force: Boolean, tag: String) = loadAd(tag, force)
    }
}
