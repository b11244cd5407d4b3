/*
 * Suspends for 300 ms, then kills the current process by its own pid.
 */
package app.common

import android.os.Process
import kotlinx.coroutines.delay

/**
 * 重启程序：延时后杀死当前进程
 */
suspend fun restartApp() {
    delay(300)
    Process.killProcess(Process.myPid())
}
