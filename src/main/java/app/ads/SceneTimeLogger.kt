/*
 * Sends an analytics event recording how long an ad scene lasted. The duration runs from a
 * caller-supplied start time to the current clock time, and the event is tagged with the scene,
 * the reason and the current analytics source.
 */
package app.ads

import android.content.Context
import analytics.Analytics
import analytics.AnalyticsSource
import app.common2.TimeFormatter
import app.common2.round
import ib.Clock
import com.galdavex.videoet.MyApplication

object SceneTimeLogger {
    fun reportSceneTime(startMs: Long, scene: String, reason: String) {
        val endMs: Long = Clock.now()
        // The elapsed milliseconds are divided by 1000.0 to give seconds, which are then rounded
        // and sent as a string; for example, a startMs of 1000 and a now of 3500 give 2.5 before
        // TimeFormatter.round.
        val time: String = TimeFormatter.round((endMs - startMs) / 1000.0).toString()
        val context: Context = MyApplication.Companion.appContext
        val from: String = AnalyticsSource.from
        Analytics.logEvent(
            "adscene_times",
            *arrayOf<Pair<String, String>>(
                "scene" to scene,
                "reason" to reason,
                "from" to from,
                "cost" to time
            )
        )
    }
}
