package record

import android.content.Context
import app.common.LogUtil
import com.galdavex.videoet.service.RecordService
import com.galdavex.videoet.ui.activity.MainActivity
import com.galdavex.videoet.ui.activity.media.RecordActivity

/**
 * Recording controls shared by the float panel (as RecordControl), the home widget and the
 * notification; source tells which of them asked.
 */
object RecordUtil {
    fun startRecord(context: Context, source: String) {
        LogUtil.logInfo("RecordUtil startRecord source=$source")
        RecordActivity.RecordActivityLauncher.launchIfIdle(context)
    }

    fun pause(context: Context, source: String) {
        LogUtil.logInfo("RecordUtil pause source=$source")
        RecordService.Launcher.startServiceSafely(context, "pause_record")
    }

    fun stop(context: Context, source: String) {
        LogUtil.logInfo("RecordUtil stop source=$source")
        RecordService.Launcher.startServiceSafely(context, "stop_record")
    }

    fun openMainActivity(context: Context, source: String) {
        LogUtil.logInfo("RecordUtil openMainActivity source=$source")
        MainActivity.launch()
    }
}
