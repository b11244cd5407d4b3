package ad.center

import analytics.AnalyticsSource
import com.galdavex.videoet.MyApplication

object AdScheduleContinuation {
    suspend operator fun invoke() {
        val context = MyApplication.context
        // When the flag is set there is nothing to schedule
        if (!AnalyticsSource.skipSchedule) {
            // The call is made only for its side effects; its result is discarded.
            AdCenter.isShowAllowed("[] ")
        }
    }
}
