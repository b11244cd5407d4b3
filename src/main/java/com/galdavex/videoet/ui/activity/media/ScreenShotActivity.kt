/*
 * Acts as a pass-through screen that asks the user for screen-capture permission and hands the
 * result to RecorderContext before closing. ScreenShotLauncher.start raises
 * RecorderContext.instance.started first. With a stored grant it goes straight to RecordService
 * with "action_screen_shot" and opens nothing. Otherwise it starts this activity in a new task,
 * excluded from recents and kept out of history. onCreate registers the result launcher and then
 * requests capture. A repeat launch arrives through onNewIntent and asks again. onDestroy lowers
 * the started flag.
 */
package com.galdavex.videoet.ui.activity.media

import android.content.Context
import android.content.Intent
import android.media.projection.MediaProjectionConfig
import android.os.Build
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import com.galdavex.videoet.service.RecordService
import app.recorder.RecorderContext
import app.ui2.DelegatingHandler

class ScreenShotActivity : AppCompatActivity() {

    private var launcher: ActivityResultLauncher<Intent>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration must happen in onCreate, before the activity is started, so the launcher
        // exists before requestScreenCapture uses it.
        launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            RecorderContext.instance.onScreenCaptureResult(result)
            finish()
        }
        requestScreenCapture()
    }

    /**
     * A grant is stored and the screenshot is asked of RecordService 500 ms later (MainThreadTask
     * 9), once this screen is gone; a refusal clears the started flag (DelegatingHandler kind 18).
     */
    private fun RecorderContext.onScreenCaptureResult(result: ActivityResult) =
        DelegatingHandler(this@ScreenShotActivity, 18).onActivityResult(result)

    override fun onDestroy() {
        super.onDestroy()
        // Lowers the flag however the screen ends, whether by grant, refusal or being dismissed.
        RecorderContext.instance.started = false
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        requestScreenCapture()
    }

    private fun requestScreenCapture() {
        val mediaProjectionManager = RecorderContext.instance.mediaProjectionManager
        // On API 34 and up, the default-display config asks for capture of the whole default
        // display.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            launcher?.launch(mediaProjectionManager.createScreenCaptureIntent(MediaProjectionConfig.createConfigForDefaultDisplay()))
        } else {
            launcher?.launch(mediaProjectionManager.createScreenCaptureIntent())
        }
    }

    object ScreenShotLauncher {

        fun start(context: Context) {
            // Set before the grant check; with a grant already stored no screen opens, the flag is
            // cleared and the screenshot is taken with that grant.
            RecorderContext.instance.started = true
            if (RecorderContext.isGranted()) {
                RecorderContext.instance.started = false
                RecordService.Launcher.startServiceSafely(context, "action_screen_shot")
                return
            }
            Intent(context, ScreenShotActivity::class.java).apply {
                // NEW_TASK lets a non-Activity context start this screen.
                setFlags(
                    Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_TASK or
                            Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                )
                context.startActivity(this)
            }
        }

    }

}
