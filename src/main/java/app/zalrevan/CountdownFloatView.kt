package app.zalrevan

import analytics.Analytics

import android.content.Context
import android.view.Gravity
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatTextView
import app.recording.CountdownTickHandler
import com.free.screenrecorder.videoeditor.R

/**
 * Full-width overlay centered on screen for the record countdown, ticking on a 1000 ms period.
 */
class CountdownFloatView(
    context: Context,
    val onCountChanged: CountdownTickHandler
) : FloatWindowBase(context) {

    val timer = FloatBallController()
    var countText: AppCompatTextView? = null
    var count = 0

    init {
        // Configure layout params for countdown view
        params?.apply {
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.WRAP_CONTENT
            gravity = Gravity.CENTER
        }

        // Inflate the countdown layout and wire its start button and count text
        inflateView()
        rootView?.let { root ->
            root.findViewById<AppCompatTextView?>(R.id.tv_start)?.let { cancelButton ->
                ViewUtils.setClick(cancelButton, EventQueue(this))
            }
            countText = root.findViewById<AppCompatTextView?>(R.id.tv_count)
        }

        // Prepare the countdown value and log it for analytics
        val startCount = SettingsStore.getRecordConfig().countdownSeconds + 1
        count = startCount
        val originValue = (startCount - 1).toString()
        Analytics.log("show_down_count_record", "type" to originValue)

        // Tick every second
        timer.start(0, 1000, CountdownTick(this))
    }

    override fun getLayoutId(): Int = R.layout.dialog_record_count_down

    /**
     * Clears the cached count view after the base views are released, so it is not held
     * afterwards.
     */
    override fun releaseViews() {
        super.releaseViews()
        countText = null
    }
}
