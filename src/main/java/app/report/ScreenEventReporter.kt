package app.report

import analytics.Analytics
import android.content.Context

/** Reports a screen state change ("off") while a capture grant is held. */
object ScreenEventReporter {
    fun report(context: Context, state: String) {
        Analytics.logEvent("screen_state", "type" to state)
    }
}
