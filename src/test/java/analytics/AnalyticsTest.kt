package analytics

import com.appsflyer.AppsFlyerLib
import com.google.firebase.analytics.FirebaseAnalytics
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The event facade: events reach Firebase Analytics, one-time conversions the attribution SDK. */
@RunWith(RobolectricTestRunner::class)
class AnalyticsTest {
    @Test
    fun eventsReachFirebaseAndConversionsTheTracker() {
        Analytics.logEvent("click_record_button", "type" to "app", "count" to 3, "skipped" to null)
        Analytics.track("adscene_times", "scene" to "open_screen")
        val events = FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()).loggedEvents
        assertTrue(events.toString(), events.contains("click_record_button type=app count=3"))
        assertTrue(events.contains("adscene_times scene=open_screen"))

        Analytics.logOnce("user_facebook_GGactive")
        assertTrue(AppsFlyerLib.getInstance().loggedEvents.any { it.startsWith("user_facebook_GGactive") })
    }
}
