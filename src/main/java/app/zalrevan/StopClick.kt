/*
 * Stop item of the float ball: logs the click and stops recording with the source float.
 */
package app.zalrevan

import analytics.Analytics

import android.view.View
import record.RecordUtil as RecordControl

object StopClick : (View) -> Unit {
    override fun invoke(view: View) {
        Analytics.log("click_float_ball_video_item", "type" to "stop")
        RecordControl.stop(view.context, "float")
    }
}
