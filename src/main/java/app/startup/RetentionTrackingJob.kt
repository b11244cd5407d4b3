/*
 * Reports day-2 and day-7 retention when retentionMode is set, counting days from the stored
 * first-install time, and otherwise stores the current time. AdCenter.onGround receives the same
 * arguments first in both cases. Each milestone has two guards: an in-memory RetentionFlags flag
 * and a stored boolean.
 */
package app.startup

import ad.center.AdCenter
import android.app.Activity
import analytics.Analytics
import app.retention.RetentionFlags
import app.settings.SettingsStore
import ib.Clock
import java.util.Calendar

/**
 * 留存监测流程
 */
suspend fun RetentionTrackingJob(retentionMode: Boolean, activity: Activity){
    AdCenter.onGround(retentionMode, activity)
    if (retentionMode) {
        val values = SettingsStore.getFirstInstallTimeMillis()
        val now = Clock.now()
        //使用 Calendar 确保精确到日
        val installDate = Calendar.getInstance().apply { timeInMillis = now.toLong()
            set(Calendar.HOUR_OF_DAY, 23)
            set(Calendar.MINUTE, 59)
            set(Calendar.SECOND, 59)
            set(Calendar.MILLISECOND, 999)
        }
        // The day number is measured from the end of today. For an install yesterday at 10:00, the
        // gap is about 38 hours, which is 1 whole day, plus 1, giving 2.
        val daysSinceInstall = ((installDate.timeInMillis - values) / (24 * 60 * 60 * 1000)).toInt() + 1
        // Only days 2 and 7 act. A first launch on day 3 never reports day 2.
        when (daysSinceInstall) {
            2 -> {
                if (!RetentionFlags.day2Reported) {
                    val retentionLogged = SettingsStore.getStore().getBoolean("operation_day_active_2", false)
                    if (!retentionLogged) {
                        Analytics.logEvent("day2_user_retention")
                        Analytics.logOnce("day2_user_retention")
                        SettingsStore.getStore().putValue(true, "operation_day_active_2")
                    }
                    // This is set even when the stored key was already true, so the store is not
                    // read again in this process.
                    RetentionFlags.day2Reported = true
                }
            }
            7 -> {
                if (!RetentionFlags.day7Reported) {
                    val retentionLogged = SettingsStore.getStore().getBoolean("operation_day_active_7", false)
                    if (!retentionLogged) {
                        Analytics.logEvent("day7_user_retention")
                        Analytics.logOnce("day7_user_retention")
                        SettingsStore.getStore().putValue(true, "operation_day_active_7")
                    }
                    RetentionFlags.day7Reported = true
                }
            }
        }
    } else {
        // 记录当前时间戳
        SettingsStore.getStore().putValue(Clock.now(), "uKjEI0N3")
    }
}
