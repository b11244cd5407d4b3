package app.work

import android.os.Looper
import android.os.SystemClock
import analytics.AnalyticsSource
import app.settings.SettingsStore
import ib.Clock
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testutil.waitFor
import java.time.Duration
import java.util.Calendar

/** The app's start-up job enqueues the 15-minute AdTagWorker, whose run passes the background ad gate. */
@RunWith(RobolectricTestRunner::class)
class AdTagWorkerTest {
    @After
    fun resetClock() {
        Clock.instance.serverTime = 0
        Clock.instance.syncElapsedTime = 0
    }

    @Test
    fun startUpEnqueuesTheWorkerThatRunsTheAdGate() {
        // The app's own start-up clock sync ends first, so the noon set below stays.
        val idle = System.currentTimeMillis() + 15_000
        while (Clock.instance.syncing.get() && System.currentTimeMillis() < idle) Thread.sleep(20)
        val noon = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 12)
            set(Calendar.MINUTE, 0)
        }.timeInMillis
        Clock.instance.syncElapsedTime = SystemClock.elapsedRealtime()
        Clock.instance.serverTime = noon
        val store = SettingsStore.getStore()
        store.putValue(0L, "5wDEdWVS")
        // The app is in the background (an earlier test's activity may have left the flag set).
        AnalyticsSource.wasInForeground = false

        // The start-up job enqueues the work after its 7 s of pauses; WorkManager runs it at once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8))
        waitFor { store.getLong("5wDEdWVS", 0) > 0 }

        // The gate let a show through, and stored its time.
        assertEquals(noon.toDouble(), store.getLong("5wDEdWVS", 0).toDouble(), 30_000.0)
        // The run ends here, not in the next test.
        waitFor { Thread.getAllStackTraces().values.none { stack -> stack.any { it.className == AdTagWorker::class.java.name } } }
    }
}
