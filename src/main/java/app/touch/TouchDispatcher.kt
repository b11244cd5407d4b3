/*
 * Touch listener that routes by mode. Modes 0 and 1 delegate to static helpers. Any other mode
 * casts target to AudioSettingActivity and returns showBusyToastIfRecording's result as the
 * consumed flag.
 */
package app.touch

import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import app.recorder.RecorderContext
import com.inmobi.ads.rendering.InMobiAdActivity
import com.inmobi.media.y3_2
import com.galdavex.videoet.ui.activity.set.AudioSettingActivity

/** 触摸监听：mode 0=InMobi, 1=y3_2, 其他=权限检查 */
class TouchDispatcher(val target: KeyEvent.Callback, val mode: Int) : View.OnTouchListener {
    override fun onTouch(v: View, ev: MotionEvent): Boolean = when (mode) {
        0 -> InMobiAdActivity.a(target as InMobiAdActivity, v, ev)
        1 -> y3_2.d(target as y3_2, v, ev)
        else -> RecorderContext.showBusyToastIfRecording(target as AudioSettingActivity)
    }
}
