/*
 * Reacts to the four float-ball switches on the main screen, keyed by row index. Rows 0, 2 and 3
 * work the same way. With overlay permission, a row logs on or off and sends a show or hide action
 * to FloatingActionDispatcher. Without it, the row logs "allow" and calls menuWidget.checkOverlay
 * with its own code, 10001 to 10004.
 */
package app.ui.handlers

import android.provider.Settings
import analytics.Analytics
import app.floating.FloatingActionDispatcher
import app.settings.SettingsStore
import com.galdavex.videoet.ui.activity.MainActivity

class FloatBallSwitchListener(
    private val activity: MainActivity
) : (Int, Boolean) -> Unit {

    override fun invoke(index: Int, isOn: Boolean) {
        // An index outside 0 to 3 is ignored.
        when (index) {
            0 -> {
                if (Settings.canDrawOverlays(activity)) {
                    val type = if (isOn) "on" else "off"
                    Analytics.logEvent("home_record_float_ball_click", "type" to type)
                    FloatingActionDispatcher.handleFloatAction(
                        if (isOn) "float_show_record" else "float_hide_record"
                    )
                } else {
                    Analytics.logEvent("home_record_float_ball_click", "type" to "allow")
                    activity.binding.menuWidget.checkOverlay(10001)
                }
                // Only the record row stores its switch state. It is stored in both branches, so
                // the stored flag follows the switch even when permission is missing.
                SettingsStore.setStoredFlag(isOn)
            }
            // The camera row checks permission only when switching on, and logs nothing there.
            // Switching off always logs "off" and sends the hide action, with no permission check.
            1 -> if (isOn) {
                if (Settings.canDrawOverlays(activity)) {
                    activity.openCameraFloatBall()
                } else {
                    activity.binding.menuWidget.checkOverlay(10002)
                }
            } else {
                Analytics.logEvent("home_camera_float_ball_click", "type" to "off")
                FloatingActionDispatcher.handleFloatAction("float_hide_camera")
            }
            2 -> {
                if (Settings.canDrawOverlays(activity)) {
                    val type = if (isOn) "on" else "off"
                    Analytics.logEvent("home_image_float_ball_click", "type" to type)
                    FloatingActionDispatcher.handleFloatAction(
                        if (isOn) "float_show_screen_shot" else "float_hide_screen_shot"
                    )
                } else {
                    Analytics.logEvent("home_image_float_ball_click", "type" to "allow")
                    activity.binding.menuWidget.checkOverlay(10003)
                }
            }
            3 -> {
                if (Settings.canDrawOverlays(activity)) {
                    val type = if (isOn) "on" else "off"
                    Analytics.logEvent("home_brush_float_ball_click", "type" to type)
                    FloatingActionDispatcher.handleFloatAction(
                        if (isOn) "float_show_brush" else "float_hide_brush"
                    )
                } else {
                    Analytics.logEvent("home_brush_float_ball_click", "type" to "allow")
                    activity.binding.menuWidget.checkOverlay(10004)
                }
            }
        }
    }
}
