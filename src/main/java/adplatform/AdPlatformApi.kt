package adplatform

import adslot.AdSlotConfig
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import preloader.ScenePreloader
import rewarded.RewardedPreloader

/** The rewarded pool as the open-screen "OPEN" candidate: its price, and whether loading ended. */
class AdPlatformApi {
    class PriceInfo(@JvmField val price: Double, @JvmField val platform: Int)

    @JvmField
    val scenes = ScenePreloader.sdk.scenes

    /** Price and network of the ready rewarded ad, or null when none is ready. */
    fun getPriceInfo(): PriceInfo? {
        val session = RewardedPreloader.loader.current() ?: return null
        if (session.isExpired()) return null
        return PriceInfo(session.config.price, session.config.format)
    }

    /** The rewarded load has ended, with or without an ad. */
    fun isShowable(): Boolean = !RewardedPreloader.loader.loading

    /** Loads a rewarded ad and tells the slot how it went. */
    fun request(force: Boolean, slot: AdSlotConfig) {
        MainScope().launch {
            RewardedPreloader.loadAd("[request] ", force)
            if (getPriceInfo() != null) slot.onSuccess() else slot.onFailure()
            slot.onComplete()
        }
    }
}
