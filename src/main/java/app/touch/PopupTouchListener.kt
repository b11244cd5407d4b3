/*
 * Touch listener that picks its handler by mode. Modes 0 and 1 hand the event to static helpers on
 * the cast target. Other modes watch a PopupWindow, log a cancel event for a press outside its
 * content, and never consume the touch.
 */
package app.touch

import android.view.MotionEvent
import android.view.View
import android.widget.PopupWindow
import analytics.Analytics
import com.inmobi.ads.rendering.InMobiAdActivity
import com.inmobi.media.y3_2

/** mode 0=InMobi, 1=y3_2, else=popup window (logs a cancel when touched outside its content) */
class PopupTouchListener(val target: Any, val mode: Int) : View.OnTouchListener {
    override fun onTouch(v: View, ev: MotionEvent): Boolean = when (mode) {
        0 -> InMobiAdActivity.b(target as InMobiAdActivity, v, ev)
        1 -> y3_2.b(target as y3_2, v, ev)
        else -> {
            val popup = target as PopupWindow
            if (ev.action == MotionEvent.ACTION_DOWN) {
                val clickedX = ev.rawX.toInt(); val clickedY = ev.rawY.toInt()
                val location = IntArray(2); popup.contentView?.getLocationOnScreen(location)
                val px = location[0].toInt(); val py = location[1].toInt()
                val pw = popup.contentView?.width ?: 0; val ph = popup.contentView?.height ?: 0
                // The bounds check is inclusive. With content at (100,200) sized 300x400, a press
                // at (50,250) logs a cancel and one at (400,600) does not. With no contentView,
                // only a press at exactly (0,0) counts as inside.
                if (clickedX < px || clickedX > px + pw || clickedY < py || clickedY > py + ph) {
                    Analytics.logEvent("home_video_more_item_click", "type" to "cancel")
                }
            }
            false // not consumed — let popup handle
        }
    }
}
