package app.zalrevan

import analytics.Analytics

import android.content.Context
import android.view.Gravity
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatTextView
import app.recording.CountdownTickHandler
import com.free.screenrecorder.videoeditor.R
import app.settings.SettingsStore
import app.common.FloatBallController

/**
 * Full-width overlay centered on screen for the record countdown, ticking on a 1000 ms period.
 */
class CountdownFloatView(
    context: Context,
    @JvmField val onCountChanged: CountdownTickHandler
) : FloatWindowBase(context) {

    val timer = FloatBallController()
    @JvmField var countText: AppCompatTextView? = null
    @JvmField var count = 0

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
                cancelButton.setOnClickListener { ResetClickAction(this).invoke(it) }
            }
            countText = root.findViewById<AppCompatTextView?>(R.id.tv_count)
        }

        // Prepare the countdown value and log it for analytics
        val startCount = SettingsStore.getRecordConfig().countDownValue + 1
        count = startCount
        val originValue = (startCount - 1).toString()
        Analytics.log("show_down_count_record", "type" to originValue)

        // Tick every second
        timer.start(0, 1000, ReleaseCountAction(this))
    }

    override fun getLayoutId(): Int = R.layout.dialog_record_count_down

    /**
     * Clears the cached count view after the base views are released, so it is not held
     * afterwards.
     */
    override fun releaseViews() {
        super.releaseViews()
        countText = null
        timer.cancel()
    }

    /** Shows the count left. */
    fun updateCountdown() {
        CountDownTextUpdater(this, null).invoke(null, null)
    }

    /** Hands the count left to onCountChanged, which starts the recording. */
    fun finishCountdown() {
        CountDownCallbackLambda(this, null).invoke(null, null)
    }
}
