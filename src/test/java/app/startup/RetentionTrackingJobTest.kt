package app.startup

import android.app.Activity
import analytics.AnalyticsSource
import app.settings.SettingsStore
import com.appsflyer.AppsFlyerLib
import com.google.firebase.analytics.FirebaseAnalytics
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testutil.waitFor

/** Coming to the foreground on the day after install reports day-2 retention, once. */
@RunWith(RobolectricTestRunner::class)
class RetentionTrackingJobTest {
    @Test
    fun foregroundOnDayTwoReportsRetentionOnce() {
        val app = RuntimeEnvironment.getApplication()
        SettingsStore.getStore().putValue(System.currentTimeMillis() - 24 * 60 * 60 * 1000L, "qSiN7vN1")
        // The app registered the tracker; the foreground state is a fresh process's, whatever the
        // tests before this one in the same JVM left started.
        AnalyticsSource.activities.clear()
        AnalyticsSource.startedCount = 0
        AnalyticsSource.wasInForeground = false

        val first = Robolectric.buildActivity(Activity::class.java).create().start()
        waitFor { SettingsStore.getStore().getBoolean("operation_day_active_2", false) }
        first.stop()
        waitFor { !AnalyticsSource.wasInForeground }
        Robolectric.buildActivity(Activity::class.java).create().start()
        waitFor { AnalyticsSource.wasInForeground }
        Thread.sleep(200)

        val logged = FirebaseAnalytics.getInstance(app).loggedEvents.filter { it == "day2_user_retention" }
        assertEquals(1, logged.size)
        assertTrue(AppsFlyerLib.getInstance().loggedEvents.any { it.startsWith("day2_user_retention") })
    }
}
