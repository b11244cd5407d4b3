package analytics

import android.app.Activity
import java.util.LinkedList

/**
 * The app's foreground state, kept by app.recorder.ActivityTracker: the started activities, whether
 * the app is in front, and the callback told of each foreground change (ActivityLaunchHandler).
 */
object AnalyticsSource {
    @JvmField
    val activities = LinkedList<Activity>()

    @JvmField
    var startedCount = 0

    /** Activity class names that never count as bringing the app to the foreground. */
    @JvmField
    var excludedNames: Set<String>? = null

    @JvmField
    var wasInForeground = false

    @JvmField
    var paused = true

    @JvmField
    var callback: ((Activity, Boolean) -> Unit)? = null

    /** How the current session began, sent with the ad-scene events. */
    @JvmField
    var from: String = "launch"

    /** An ad may be shown: the app is in front and not paused. */
    val isReady: Boolean
        get() = wasInForeground && !paused

    /** The background ad schedule is skipped while the app is in front. */
    val skipSchedule: Boolean
        get() = wasInForeground
}
