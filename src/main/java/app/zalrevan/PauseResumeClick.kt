/*
 * Float ball pause button that toggles recording: resumes through the record service when paused,
 * otherwise pauses with the source float.
 */
package app.zalrevan

import analytics.Analytics

import android.view.View
import com.galdavex.videoet.service.RecordService
import app.recorder.RecordState
import app.recorder.RecorderContext
import record.RecordUtil as RecordControl

object PauseResumeClick : (View) -> Unit {
    override fun invoke(view: View) {
        // Any state other than PAUSE, including states that are not recording, takes the pause
        // branch.
        if (RecorderContext.instance.recorderState == RecordState.PAUSE) {
            // Caller location for the resume trace
            val stackTrace = Throwable().stackTrace
            stackTrace[1].fileName
            stackTrace[1].methodName
            stackTrace[1].lineNumber
            RecordService.Launcher.startServiceSafely(view.context, "resume_record")
        } else {
            Analytics.log("click_float_ball_video_item", "type" to "pause")
            RecordControl.pause(view.context, "float")
        }
    }
}
