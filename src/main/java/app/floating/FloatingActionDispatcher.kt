/*
 * Turns a float action string into a show or hide on one overlay. The brush, record and screenshot
 * overlays are driven through their getInstance singletons, and the record overlay can also
 * dismiss its overlay. The camera window is handled here directly. Showing only constructs a
 * window when CameraFloatWindow.instance is null, so repeated shows do nothing. Hiding removes the
 * window's view and clears the instance. Unknown strings are ignored.
 */
package app.floating

import app.zalrevan.BrushFloatView
import app.zalrevan.CameraFloatWindow
import app.zalrevan.RecordFloatView
import app.zalrevan.ScreenshotFloatBall

object FloatingActionDispatcher {

    fun handleFloatAction(viewType: String) {
        when (viewType) {
            "float_show_brush" -> {
                BrushFloatView.getInstance().show()
            }

            "float_hide_brush" -> {
                BrushFloatView.getInstance().hide()
            }

            "float_show_record" -> {
                RecordFloatView.getInstance().show()
            }

            "float_hide_record" -> {
                RecordFloatView.getInstance().hide()
            }

            "float_clear_record_opera" -> {
                RecordFloatView.getInstance().dismissOverlay()
            }

            "float_show_camera" -> {
                if (CameraFloatWindow.instance == null) {
                    // Constructing the window is the whole show step; no show call follows.
                    CameraFloatWindow.instance = CameraFloatWindow()
                }
            }

            "float_hide_camera" -> {
                val cameraWindow = CameraFloatWindow.instance
                if (cameraWindow != null) {
                    try {
                        // Pending messages with what 1 are dropped before the root view is
                        // removed; a failure in either step is printed and ignored.
                        cameraWindow.handler.removeMessages(1)
                        cameraWindow.windowManager.removeViewImmediate(cameraWindow.root)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // The instance is cleared even if removal threw, so the next show builds a new
                // window.
                CameraFloatWindow.instance = null
            }

            "float_show_screen_shot" -> {
                ScreenshotFloatBall.getInstance().show()
            }

            "float_hide_screen_shot" -> {
                ScreenshotFloatBall.getInstance().hide()
            }

            else -> {
            }
        }
    }
}
