package mediation

import adconfig.AdConfigHolder
import app.ads2.AdGlobals
import app.ads2.AdLoadContext
import app.ads2.AdSession2

/**
 * One format's ready ads as OmManager reaches them: the pool of the config's placement (ad entry)
 * of the format, built again when a newer config names another placement, and loads of that
 * placement through the pool's entry cache.
 */
open class PoolLoader<T : AdSession2>(private val newPool: (String) -> AdLoadContext<T>) {
    private var built = newPool("")

    /** The config's entry of the type the pool's entry cache serves; "" before a config is read. */
    val placementId: String
        get() {
            val typeId = built.adConfig.typeId
            return AdGlobals.adListener?.adsById?.values
                ?.filterIsInstance<AdConfigHolder.AdEntry>()
                ?.firstOrNull { it.type == typeId }?.adId ?: ""
        }

    /** The pool of the current placement. */
    val pool: AdLoadContext<T>
        get() {
            val id = placementId
            if (built.placementId != id) built = newPool(id)
            return built
        }

    /** The best ready ad, left in the pool; null when none is ready. */
    fun current(): T? = pool.let { it.cache.get(it.placementId) }

    /** Asks the entry cache for the placement's ads; force goes on to the entry's notifyResult. */
    fun loadAd(tag: String, force: Boolean) {
        val p = pool
        p.adConfig.loadAd(p.placementId, force, null)
    }
}
