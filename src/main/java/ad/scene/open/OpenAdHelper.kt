/*
 * Ends the open-screen scene: reportAndDismiss logs the scene time under position with a reason,
 * tears the scene down, then reports dismissal to the callback.
 */
package ad.scene.open

import app.ads.SceneTimeLogger

import app.logging.EventLogger

import app.callback.AdResultListener

object OpenAdHelper {
    @JvmField
    val position = "openad_op"

    fun reportAndDismiss(from: String, reason: String, l: Long, callback: AdResultListener) {
        SceneTimeLogger.reportSceneTime(l, position, reason)

        destroyOpenScene()

        callback.onDismissed()
    }


    fun destroyOpenScene() {
        app.promo.AdSlots.label(1, position)
        EventLogger.logger.scenes.destroy("open_screen")
    }
}
