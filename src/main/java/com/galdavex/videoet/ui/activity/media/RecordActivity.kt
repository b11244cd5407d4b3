/*
 * A short-lived screen that walks the user through what is needed to start screen recording and
 * then hands off to RecordService. startRecordingFlow may first ask once for the microphone.
 * startRecordingService then, on API 34 and above, makes sure the media projection foreground
 * service permission is held. requestScreenCapture asks for capture consent, and onCaptureResult
 * stores the result in RecorderContext before starting the service.
 * RecorderContext.instance.enabled works as a launch guard: launchIfIdle clears it, and the later
 * steps or onDestroy set it back.
 */
package com.galdavex.videoet.ui.activity.media

import analytics.Analytics
import android.content.Context
import android.content.Intent
import android.media.projection.MediaProjectionConfig
import android.os.Build
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.common.FlowBus
import com.hjq.permissions.XXPermissions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import app.recorder.RecorderContext
import app.common2.reportCrashlytics
import app.settings.SettingsStore
import app.recorder.RecordState
import androidx.activity.result.ActivityResult
import com.galdavex.videoet.service.RecordService

class RecordActivity : AppCompatActivity() {

    companion object {
        /**
         * Shared by all instances. It is reset in each onCreate and set only after capture
         * consent, so onDestroy can tell whether to re-enable launches.
         */
        var keepServiceAlive = false
    }

        object RecordActivityLauncher {
            /**
             * A launch while enabled is false is dropped, so several quick calls start this screen
             * only once. enabled is cleared before startActivity and comes back on through this
             * screen's own steps.
             */
            fun launchIfIdle(context: Context) {
                Throwable().stackTrace[1].let { frame ->
                    frame.fileName
                    frame.methodName
                    frame.lineNumber
                }
                val recorder = RecorderContext.instance

                if (!recorder.enabled) {
                    return
                }
                recorder.enabled = false
                Intent(context, RecordActivity::class.java).apply {
                    // NEW_TASK lets a non-activity context start the screen, and
                    // EXCLUDE_FROM_RECENTS keeps it out of the recent apps list.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                            Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                    context.startActivity(this)
                }
            }
        }

    /**
     * Registered in onCreate before startRecordingFlow runs, so it is set by the time
     * requestScreenCapture first uses it.
     */
    var screenCaptureLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * Per instance: a second run of startRecordingFlow on the same instance, for example from
     * onNewIntent, finishes instead of prompting again.
     */
    var permissionRequested = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        keepServiceAlive = false

        // Re-enables launchIfIdle 2 seconds after creation, even if the flow is still waiting on a
        // dialog.
        window.decorView.postDelayed({ RecorderContext.instance.enabled = true }, 2000L)

        screenCaptureLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            ::onCaptureResult
        )

        startRecordingFlow()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        startRecordingFlow()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Marks the recorder as not started whenever this screen is destroyed.
        RecorderContext.instance.started = false
        if (!keepServiceAlive) {
            RecorderContext.instance.enabled = true
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // 301 is the request code used for the media projection service permission. Capture is
        // requested whatever the grant result.
        if (requestCode == 301) {
            requestScreenCapture()
        }
    }

    fun startRecordingFlow() {
        isFinishing

        if (isFinishing) {
            finish()
            return
        }

        val currentState = RecorderContext.instance.recorderState

        // Any state other than IDLE closes the screen without prompting.
        if (currentState != RecordState.IDLE) {
            finish()
            return
        }
        if (permissionRequested) {
            finish()
            return
        }
        permissionRequested = true

        // The stored flag defaults to true and is written false right away, so the microphone
        // prompt appears at most once while that stored value persists. Later runs go straight to
        // startRecordingService.
        if (SettingsStore.store.getBoolean(
                "c0WOTJVh",
                true
            )
        ) {
            SettingsStore.store.put(
                false,
                "c0WOTJVh"
            )
            // Increments a stored count of how often the prompt was shown, and the event logs the
            // count as text.
            SettingsStore.store.put(
                SettingsStore.soundAllowShowCount + 1,
                "1A3ms6CT"
            )
            Analytics.logEvent(
                "show_record_sound_allow",
                "type" to SettingsStore.soundAllowShowCount.toString()
            )

            // The callback reconciles audioMode with the grant: mode 3 with a grant moves to 0,
            // and any other mode with a denial moves to 3. Each change posts true on refresh_audio
            // on the main dispatcher; for example, mode 0 with a denial becomes 3. The service
            // step runs either way.
            val listener = RecordSoundPermissionCallback { granted ->
                if (SettingsStore.audioMode == 3 && granted) {
                    SettingsStore.audioMode = 0
                    FlowBus.get<Boolean>("refresh_audio").post(CoroutineScope(Dispatchers.Main), true)
                }
                if (SettingsStore.audioMode != 3 && !granted) {
                    SettingsStore.audioMode = 3
                    FlowBus.get<Boolean>("refresh_audio").post(CoroutineScope(Dispatchers.Main), true)
                }
                startRecordingService()
            }
            XXPermissions.with(this).permission("android.permission.RECORD_AUDIO")
                .request(listener)
        } else {
            startRecordingService()
        }
    }

    /**
     * Leads to the capture request. On API 34 and above it first checks
     * FOREGROUND_SERVICE_MEDIA_PROJECTION, where 0 is PERMISSION_GRANTED. If that is missing, it
     * requests the permission with code 301 and onRequestPermissionsResult continues the flow.
     */
    fun startRecordingService() {
        Throwable().stackTrace.let { elements ->
            elements[1].fileName
            elements[1].methodName
            elements[1].lineNumber
        }
        if (Build.VERSION.SDK_INT >= 34) {
            if (ContextCompat.checkSelfPermission(
                    this,
                    "android.permission.FOREGROUND_SERVICE_MEDIA_PROJECTION"
                ) == 0
            ) {
                requestScreenCapture()
            } else {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf("android.permission.FOREGROUND_SERVICE_MEDIA_PROJECTION"),
                    301
                )
            }
        } else {
            requestScreenCapture()
        }
        // Runs right after the request is issued, not after it is answered.
        RecorderContext.instance.enabled = true
    }

    fun requestScreenCapture() {
        try {
            val manager = RecorderContext.instance.mediaProjectionManager
            // From API 34 the consent intent takes a MediaProjectionConfig, and the
            // default-display config restricts capture to the whole default display.
            if (Build.VERSION.SDK_INT >= 34) {
                screenCaptureLauncher?.launch(
                    manager.createScreenCaptureIntent(
                        MediaProjectionConfig.createConfigForDefaultDisplay()
                    )
                )
            } else {
                screenCaptureLauncher?.launch(manager.createScreenCaptureIntent())
            }
        } catch (e: Exception) {
            // Failures are reported and this screen closes.
            e.reportCrashlytics("4051")
            finish()
        }
    }

    /**
     * The screen-capture consent: a grant is stored in RecorderContext and RecordService starts the
     * recording, after the countdown when one is set. Either way this screen closes.
     */
    fun onCaptureResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK && result.data != null) {
            RecorderContext.instance.resultCode = result.resultCode
            RecorderContext.instance.projectionIntent = result.data
            // Keeps onDestroy, which follows the finish below, from setting enabled back.
            keepServiceAlive = true
            // A countdown value above 0, for example 3, picks start_record_count_down; 0 picks
            // start_record.
            val action = if (SettingsStore.getRecordConfig().countDownValue > 0) "start_record_count_down" else "start_record"
            RecordService.Launcher.startServiceSafely(applicationContext, action)
        }
        finish()
    }

}
