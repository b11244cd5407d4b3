/*
 * Wraps a native open-screen ad as an ActivityListener. show starts showScene in the activity's
 * lifecycle scope, and showScene stores the ad handle in resultRef. release destroys that handle
 * and reports dismissal. The shared ObjectRef lets the coroutine and release reach the same
 * handle.
 */
package ad.scene.open

import android.widget.FrameLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope

import app.promo.ActivityListener

import app.callback.AdResultListener

import app.adcore.AdHandle
import app.adcore.AdInfo

import kotlin.jvm.internal.Ref.ObjectRef

import kotlinx.coroutines.launch

class OpenNativeAd(
    private val resultRef: ObjectRef<AdHandle?>,
    private val sceneId: String,
    private val listener: AdInfo,
    private val callback: AdResultListener
) : ActivityListener() {

    override fun release() {
        // The handle is null if release runs before showScene has assigned it; the safe call then
        // skips destroy.
        resultRef.element?.destroy()
        callback.onDismissed()
    }

    override fun show(activity: AppCompatActivity, container: FrameLayout) {
        activity.lifecycleScope.launch {
            showScene(resultRef, sceneId, activity, container, listener, this@OpenNativeAd, callback)
        }
    }
}
