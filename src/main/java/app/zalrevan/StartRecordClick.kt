/*
 * Start item of the float ball panel: logs three events, resets the panel timer text, flags the
 * recorder as started and launches the record activity.
 */
package app.zalrevan

import analytics.Analytics

import android.view.View
import com.free.screenrecorder.videoeditor.R
import com.galdavex.videoet.ui.activity.media.RecordActivity
import app.recorder.RecorderContext

class StartRecordClick(private val owner: FloatBallPanel) : (View) -> Unit {
    override fun invoke(view: View) {
        Analytics.log("start_record_button_source", "type" to "float")
        Analytics.log("click_float_ball_video_item", "type" to "start")
        Analytics.log("click_record_button", "type" to "float_ball")
        val str = owner.context.resources.getString(R.string._00_00)
        // Shows the _00_00 string; skipped when timeText is null.
        owner.timeText?.setText(str)
        RecorderContext.instance.started = true
        RecordActivity.RecordActivityLauncher.launchIfIdle(view.context)
    }
}
