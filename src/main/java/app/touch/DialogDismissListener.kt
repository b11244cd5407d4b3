/*
 * Touch listener whose action depends on mode. Modes 0 and 1 cast target and return the result of
 * the static helper they call. Any other mode treats target as a BaseDialog, and a target of the
 * wrong type throws ClassCastException.
 */
package app.touch

import android.view.MotionEvent
import android.view.View
import app.base.BaseDialog
import app.dialog.TimedDialog
import com.inmobi.ads.rendering.InMobiAdActivity
import com.inmobi.media.y3_2

/**
 * Touch listener; in the default mode a touch dismisses the dialog
 * unless it is a [TimedDialog].
 */
class DialogDismissListener(
    val target: Any,
    val mode: Int,
) : View.OnTouchListener {

    override fun onTouch(v: View, motionEvent: MotionEvent): Boolean {
        when (mode) {
            0 -> return InMobiAdActivity.c(target as InMobiAdActivity, v, motionEvent)
            1 -> return y3_2.c(target as y3_2, v, motionEvent)
            else -> {
                val dialog = target as BaseDialog
                // A TimedDialog ignores the touch but still consumes it.
                if (dialog is TimedDialog) {
                    return true
                }
                // Every other dialog is dismissed on any touch action, and the event is consumed.
                dialog.dismiss()
                return true
            }
        }
    }
}
