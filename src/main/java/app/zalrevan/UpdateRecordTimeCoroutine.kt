package app.zalrevan

import android.view.View

// Shows the recording time on the float view and on its overlay.
internal class UpdateRecordTimeCoroutine(
    private val recordView: RecordFloatView,
    private val time: String
) {
    fun invokeSuspend() {
        val tv = recordView.timeView
        // The timer is made visible on the first update. A null timeView is skipped.
        if (!(tv != null && tv.visibility == View.VISIBLE)) {
            recordView.timeView?.visibility = View.VISIBLE
        }
        recordView.timeView?.text = time
        // Does nothing when no overlay is open.
        recordView.updateModule?.timeText?.text = time
    }
}
