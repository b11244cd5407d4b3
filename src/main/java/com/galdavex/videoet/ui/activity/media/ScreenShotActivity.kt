package com.galdavex.videoet.ui.activity.media

import android.content.Context
import android.content.Intent
import android.media.projection.MediaProjectionConfig
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.i_2
import app.recorder.RecorderContext

class ScreenShotActivity : i_2() {

    private var launcher: e.e_2? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered before requestScreenCapture uses it. Every result, granted or not, is handed
        // to RecorderContext, and then the screen closes.
        launcher = p(f.c_2()) { result ->
            RecorderContext.instance.onScreenCaptureResult(result)
            finish()
        } as e.e_2
        requestScreenCapture()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the flag that ScreenShotLauncher sets, whichever way this screen ends.
        RecorderContext.instance.started = false
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A repeated start while this activity is alive asks for capture again.
        requestScreenCapture()
    }

    private fun requestScreenCapture() {
        val mediaProjectionManager = RecorderContext.instance.mediaProjectionManager
        // From Android 14, the config limits capture to the default display.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            launcher?.a(mediaProjectionManager.createScreenCaptureIntent(MediaProjectionConfig.createConfigForDefaultDisplay()))
        } else {
            launcher?.a(mediaProjectionManager.createScreenCaptureIntent())
        }
    }

    object ScreenShotLauncher {

        fun start(context: Context) {
            // Set before the grant check, so it is also true when no screen opens.
            RecorderContext.instance.started = true
            if (RecorderContext.isGranted(context)) {
                return
            }
            Intent(context, ScreenShotActivity::class.java).apply {
                // NEW_TASK allows a non-activity context. NO_HISTORY drops the screen once the
                // user leaves it.
                setFlags(
                    Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_TASK or
                            Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                )
                context.startActivity(this)
            }
        }

    }

}
