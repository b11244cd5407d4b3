/*
 * Suspending wrapper that passes its captured arguments to OpenScene.show, reading the ad id from
 * the shared cell only when invoked, so later updates are seen.
 */
package ad.center

import androidx.appcompat.app.AppCompatActivity
import kotlin.jvm.internal.Ref
import app.callback.AdResultListener
import ad.scene.open.OpenScene

class OpenSceneResumeContinuation(
    private val logPrefix: String,
    private val activity: AppCompatActivity,
    private val adIdRef: Ref.ObjectRef<String>,
    private val delayMillis: Long,
    private val adSlot: AdResultListener
) {
    suspend operator fun invoke() {
        OpenScene.show(logPrefix, activity, adIdRef.element, delayMillis, adSlot)
    }
}
