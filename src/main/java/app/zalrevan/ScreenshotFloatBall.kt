/*
 * Standalone screenshot float ball: a tap starts the screenshot activity and logs it, and
 * releasing a touch posts 2 to the refresh_cancel_state bus.
 */
package app.zalrevan

import analytics.Analytics

import android.view.View
import com.free.screenrecorder.videoeditor.R
import com.galdavex.videoet.ui.activity.media.ScreenShotActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import screen.ScreenMetrics
import app.startup.AppContextHolder
import app.common.FlowBus

class ScreenshotFloatBall : FloatViewBase() {
    companion object {
        val sharedInstance: Lazy<ScreenshotFloatBall> =
            lazy { ScreenshotFloatBall() }

        /**
         * Returns the shared ball, creating it on the first call.
         */
        fun getInstance() = sharedInstance.value
    }


    override fun getLayoutId(): Int = R.layout.floating_view_screen_shot

    override fun getIconRes(): Int = R.drawable.ic_screenshot_white
    override fun adjustLayoutParams(params: android.view.WindowManager.LayoutParams): android.view.WindowManager.LayoutParams {
        // Half the screen height plus 200 pixels; on a 2400-pixel-tall screen y is 1400.
        params.y = ScreenMetrics.screenHeight() / 2 + 200
        return params
    }

    override fun onViewClicked(view: View) {
        ScreenShotActivity.ScreenShotLauncher.start(AppContextHolder.getAppContext())
        Analytics.log("click_float_ball_image_item")
    }

    override fun onViewCreated(view: View) {
        // No extra views to wire for the screenshot ball
    }

    override fun onTouchUp() {
        // A new Main-dispatcher scope is made for each post.
        FlowBus.get<Int>("refresh_cancel_state").post(CoroutineScope(Dispatchers.Main), 2)
    }
}
