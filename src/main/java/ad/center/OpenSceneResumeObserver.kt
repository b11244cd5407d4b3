/*
 * Records pause state in a shared flag. On the first resume that finds a pending show request, it
 * clears the request, launches the open-scene show in the activity's lifecycle scope and detaches
 * itself.
 */
package ad.center

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Lifecycle
import com.galdavex.videoet.ui.activity.SplashActivity
import kotlin.jvm.internal.Ref
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import app.callback.AdResultListener

class OpenSceneResumeObserver(
    private val pausedFlag: Ref.BooleanRef,
    private val pendingFlag: Ref.BooleanRef,
    private val lifecycle: Lifecycle,
    private val activity: SplashActivity,
    private val adIdRef: Ref.ObjectRef<String>,
    private val delayMillis: Long,
    private val adSlot: AdResultListener
) : DefaultLifecycleObserver {
    private val logPrefix: String = "[show] "

    override fun onResume(owner: LifecycleOwner) {
        pausedFlag.element = false
        if (pendingFlag.element) {
            pendingFlag.element = false
            activity.lifecycleScope.launch {
                OpenSceneResumeContinuation(logPrefix, activity, adIdRef, delayMillis, adSlot).invoke()
            }
            // Detaching after the launch stops a later resume from starting a second show; while
            // nothing is pending, the observer stays attached.
            lifecycle.removeObserver(this)
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        pausedFlag.element = true
    }
}
