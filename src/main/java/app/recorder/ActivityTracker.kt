/*
 * Keeps shared state in AnalyticsSource up to date from activity lifecycle events. That state is
 * the list of started activities, a count of started activities and a foreground flag.
 * AnalyticsSource.callback gets true when an activity starts while the app is not marked as in the
 * foreground and the screen is on. It gets false when the count drops to zero after a pause.
 */
package app.recorder

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.os.PowerManager
import analytics.AnalyticsSource

class ActivityTracker : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(p0: Activity, p1: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {

        val activities = AnalyticsSource.activities
        AnalyticsSource.startedCount++

        if (activities.contains(activity)) {
            // Removing and adding again moves an activity that is already listed to the end, so
            // the last element is the most recently started one.
            if (activities.last != activity) {
                activities.remove(activity)
                activities.add(activity)
            }
        } else {
            activities.add(activity)
        }

        val contains = AnalyticsSource.excludedNames?.contains(activity.javaClass.name) ?: false
        // Excluded classes are still counted and listed, but they never fire the foreground
        // callback.
        if (contains) {
            return
        }

        val firstActivity = !AnalyticsSource.wasInForeground
        val onScreen = (activity.getSystemService(Context.POWER_SERVICE) as PowerManager).isScreenOn
        if (firstActivity && onScreen) {
            AnalyticsSource.wasInForeground = true
            AnalyticsSource.callback?.invoke(activity, true)
        }
    }

    override fun onActivityResumed(activity: Activity) {
        AnalyticsSource.paused = false
    }

    override fun onActivityPaused(activity: Activity) {
        AnalyticsSource.paused = true
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(p0: Activity, p1: Bundle) {
    }

    override fun onActivityStopped(activity: Activity) {
        // The count is clamped at zero so that a stop without a matching start cannot leave it
        // negative. Example: A starts (count 1, callback true), B starts (2), A stops (1), then B
        // pauses and stops (0, callback false).
        AnalyticsSource.startedCount--
        if (AnalyticsSource.startedCount < 0) AnalyticsSource.startedCount = 0

        val activities = AnalyticsSource.activities
        activities.remove(activity)
        if (AnalyticsSource.startedCount == 0 && AnalyticsSource.wasInForeground
            && AnalyticsSource.paused
        ) {
            AnalyticsSource.wasInForeground = false
            AnalyticsSource.callback?.invoke(activity, false)
        }
    }
}
