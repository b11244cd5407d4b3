package nativead

import app.ads2.TertiaryReportAdapter
import mediation.PoolLoader

/** The native pool (SplashAd sessions of the type-3 entries) and its loads. */
object NativePreloader {
    const val tagSuffix = "[native]"

    @JvmField
    val loader = PoolLoader { TertiaryReportAdapter(it) }

    fun loadAd(tag: String) = loader.loadAd(tag, true)
}
