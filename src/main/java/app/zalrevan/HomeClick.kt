/*
 * Home item of the float ball: opens the main activity and logs the click and the app launch
 * source.
 */
package app.zalrevan

import analytics.Analytics

import android.view.View
import com.galdavex.videoet.ui.activity.MainActivity

object HomeClick : (View) -> Unit {
    override fun invoke(view: View) {
        MainActivity.launch()
        Analytics.log("click_float_ball_video_item", "type" to "home")
        Analytics.log("launch_app", "type" to "float_boll")
    }
}
