/*
 * Returns the ad pool's ready count for the given scene name.
 */
package ad.center

import loader.AdLoader2

class AdReadyCountContinuation(private val adSceneName: String) {
    suspend operator fun invoke(): Any? {
        return AdLoader2.adPool.readyCount(adSceneName)
    }
}
