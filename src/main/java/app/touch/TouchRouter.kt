/*
 * Touch listener that routes by mode to one of five handlers, each given the cast target with the
 * view and event. Mode 3 acts like TouchDispatcher's fallback. Every other value, including
 * negatives, is sent to MRAIDAdWidget.
 */
package app.touch

import android.view.MotionEvent
import android.view.View
import app.recorder.RecorderContext
import com.inmobi.ads.rendering.InMobiAdActivity
import com.inmobi.media.y3_2
import com.kwai.network.a.mi
import com.galdavex.videoet.ui.activity.set.AudioSettingActivity
import com.vungle.ads.internal.ui.view.MRAIDAdWidget

/** Touch listener that routes the event by mode. */
class TouchRouter(
    val target: Any,
    val mode: Int,
) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean = when (mode) {
        0 -> InMobiAdActivity.d(target as InMobiAdActivity, v, event)
        1 -> y3_2.a(target as y3_2, v, event)
        2 -> mi.a(target as mi, v, event)
        3 -> RecorderContext.showBusyToastIfRecording(target as AudioSettingActivity)
        else -> MRAIDAdWidget.a(target as MRAIDAdWidget, v, event)
    }
}
