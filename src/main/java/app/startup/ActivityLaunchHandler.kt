/*
 * A function object taking an activity and a retention flag; each call starts RetentionTrackingJob
 * on the IO dispatcher and returns without waiting for it.
 */
package app.startup

import android.app.Activity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Activity启动处理器
 */
class ActivityLaunchHandler : (Activity, Boolean) -> Unit {

    override fun invoke(activity: Activity, retentionMode: Boolean) {
        CoroutineScope(Dispatchers.IO).launch {
           RetentionTrackingJob(retentionMode, activity)
        }
    }
}
