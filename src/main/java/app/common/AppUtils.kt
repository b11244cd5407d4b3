package app.common

import android.app.ActivityManager
import android.content.Context
import android.os.Process
import com.galdavex.videoet.service.RecordService

/** Process facts that RecordService reports when it cannot be started. */
object AppUtils {
    /** Whether RecordService is running in this app. */
    @Suppress("DEPRECATION")
    fun isServiceRunning(context: Context): Boolean {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        return manager.getRunningServices(Int.MAX_VALUE).any { it.service.className == RecordService::class.java.name }
    }

    /** The name of the process this code runs in. */
    fun getProcessName(context: Context): String? {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        return manager.runningAppProcesses?.firstOrNull { it.pid == Process.myPid() }?.processName
    }
}
