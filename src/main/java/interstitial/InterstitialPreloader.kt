package interstitial

import app.ads2.SecondaryReportAdapter
import mediation.PoolLoader

/** The interstitial pool (FormatAdLoader sessions of the type-2 entries) and its loads. */
object InterstitialPreloader {
    const val tagSuffix = "[interstitial]"

    @JvmField
    val loader = PoolLoader { SecondaryReportAdapter(it) }

    fun loadAd(tag: String, force: Boolean) = loader.loadAd(tag, force)
}
