/*
 * Copies arg1 of each message into the splash progress bar, skipping it once the activity is
 * finishing or destroyed.
 */
package app.ui.handlers

import android.os.Handler
import android.os.Message
import com.galdavex.videoet.ui.activity.SplashActivity

class SplashProgressCallback(
    private val activity: SplashActivity
) : Handler.Callback {

    override fun handleMessage(msg: Message): Boolean {
        if (!activity.isFinishing && !activity.isDestroyed) {
            activity.binding.progressBar.progress = msg.arg1
        }
        // Returning false lets the Handler's own handleMessage run as well.
        return false
    }
}
