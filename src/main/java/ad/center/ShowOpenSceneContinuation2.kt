/*
 * Suspends until OpenScene.waitForAd returns for the given scene name and listener, then returns
 * its result.
 */
package ad.center

import app.callback.AdResultListener
import ad.scene.open.OpenScene

class ShowOpenSceneContinuation2(private val adSceneName: String, private val adObject: AdResultListener) {
    suspend operator fun invoke(): Any? {
        return OpenScene.waitForAd(adSceneName, adObject)
    }
}
