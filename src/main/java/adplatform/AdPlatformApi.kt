package adplatform

import adslot.AdSlotConfig
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import loader.AdLoader2
import preloader.ScenePreloader

/** The rewarded pool as the open-screen "OPEN" candidate: its price, and whether loading ended. */
class AdPlatformApi {
    class PriceInfo(@JvmField val price: Double, @JvmField val platform: Int)

    @JvmField
    val scenes = ScenePreloader.sdk.scenes

    /** Price and network of the ready rewarded ad, or null when none is ready. */
    fun getPriceInfo(): PriceInfo? = AdLoader2.mediation.rewardedInfo()?.let { PriceInfo(it.price, it.platform) }

    /** The rewarded load has ended, with or without an ad. */
    fun isShowable(): Boolean = !AdLoader2.mediation.rewardedLoading

    /** Loads a rewarded ad and tells the slot how it went. */
    fun request(force: Boolean, slot: AdSlotConfig) {
        MainScope().launch {
            AdLoader2.mediation.loadRewarded("[request] ", force)
            if (getPriceInfo() != null) slot.onSuccess() else slot.onFailure()
            slot.onComplete()
        }
    }
}
