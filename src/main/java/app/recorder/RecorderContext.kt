/*
 * Holds app-wide recording state: the screen-capture result code and intent, the recorder state,
 * the output path and the countdown. It also holds a MediaProjectionManager that is created
 * lazily. The companion works through the single instance, which must be assigned before any
 * companion method runs, because reading an unset lateinit property throws.
 */
package app.recorder

import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.media.projection.MediaProjectionManager
import com.blankj.utilcode.util.ToastUtils
import com.free.screenrecorder.videoeditor.R
import com.galdavex.videoet.MyApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import android.app.Activity
import app.settings.SettingsStore
import record.initSupport

class RecorderContext(context: MyApplication) : ContextWrapper(context) {

    /**
     * Paired with projectionIntent: isGranted needs RESULT_OK here and a non-null intent there.
     */
    var resultCode: Int? = null
    var projectionIntent: Intent? = null
    var recorderState = RecordState.IDLE
    var outputPath: String? = null
    var stopRequested: Boolean = false
    var started: Boolean = false
    private val appContext: Context = context
    var enabled: Boolean = true

    var countdownSeconds = 0

    /**
     * Created the first time mediaProjectionManager is read, not during construction.
     */
    private val projectionManagerHolder =
        lazy {
            getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
        }

    val mediaProjectionManager: MediaProjectionManager
        get() = projectionManagerHolder.value

    init {
        // Runs on an IO coroutine, so the constructor returns before the settings are read.
        CoroutineScope(Dispatchers.IO).launch {
            val config = SettingsStore.getRecordConfig()

            // One-time setup, guarded by a stored flag that is cleared on first run
            if (SettingsStore.getStore().getBoolean(
                    "O55ZwqjL",
                    true
                )
            ) {
                // The flag reads true when it is missing, so initSupport runs only when no false
                // flag has been stored yet.
                SettingsStore.getStore().putBoolean(false, "O55ZwqjL")
                initSupport(config, false)
            }
        }
    }

    companion object PermissionCheckerHolder {
        lateinit var instance: RecorderContext

        fun isRecordingBusy(): Boolean {
            return instance.recorderState != RecordState.IDLE
        }

        /**
         * Shows the toast and returns true whenever the state is not IDLE, so callers can refuse a
         * settings change.
         */
        fun showBusyToastIfRecording(context: Context): Boolean {
            if (isRecordingBusy()) {
                ToastUtils.showShort(context.getString(R.string.sr666_sr_recording_change_setting_tips))
                return true
            }
            return false
        }

        /** Whether the screen-capture consent is held, which a mediaProjection service needs. */
        fun isGranted(): Boolean = instance.resultCode == Activity.RESULT_OK && instance.projectionIntent != null
    }
}
