/*
 * Screenshot item of the float ball panel: starts the screenshot activity from the tapped view's
 * context and logs the click.
 */
package app.zalrevan

import analytics.Analytics

import android.view.View
import com.galdavex.videoet.ui.activity.media.ScreenShotActivity

object ScreenshotButtonClick : (View) -> Unit {
    override fun invoke(view: View) {
        ScreenShotActivity.ScreenShotLauncher.start(view.context)
        Analytics.log("click_float_ball_video_item", "type" to "screenshot")
    }
}
