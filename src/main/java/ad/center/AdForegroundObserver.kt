/*
 * Dismisses the loading dialog held in a shared reference cell whenever the lifecycle stops, and
 * on resume only while the shared foreground flag is set.
 */
package ad.center

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.dialog.AdLoadingDialog
import kotlin.jvm.internal.Ref

class AdForegroundObserver(
    private val foregroundFlag: Ref.BooleanRef,
    private val adHolder: Ref.ObjectRef<AdLoadingDialog?>,
    logPrefix: String
) : DefaultLifecycleObserver {
    override fun onResume(owner: LifecycleOwner) {
        // Both cells are read when the callback fires, so whatever their creator has written to
        // them since construction takes effect.
        if (foregroundFlag.element) {
            if (adHolder.element != null) {
                adHolder.element?.dismissSafely()
            }
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        if (adHolder.element != null) {
            adHolder.element?.dismissSafely()
        }
    }
}
