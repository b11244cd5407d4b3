package rewarded

import mediation.PoolLoader

/** The rewarded pool (the sessions of the type-4 entries) and its loads. */
object RewardedPreloader {
    const val tagSuffix = "[rewarded]"

    @JvmField
    val loader = PoolLoader { RewardedPool(it) }

    fun loadAd(tag: String, force: Boolean) = loader.loadAd(tag, force)
}
