package ad.center

import android.os.Looper
import android.os.SystemClock
import app.settings.SettingsStore
import ib.Clock
import kotlinx.coroutines.runBlocking
import androidx.work.WorkManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testutil.waitFor
import java.util.Calendar
import java.util.concurrent.atomic.AtomicReference
import kotlin.concurrent.thread

/** The background ad gate: hours, spacing and caps of AdCenter.isShowAllowed. */
@RunWith(RobolectricTestRunner::class)
class AdCenterTest {
    private val minute = 60_000L
    private val day = 24 * 60 * minute

    private fun today(hour: Int): Long = Calendar.getInstance().apply {
        set(Calendar.HOUR_OF_DAY, hour)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }.timeInMillis

    private fun clockAt(time: Long) {
        Clock.instance.syncElapsedTime = SystemClock.elapsedRealtime()
        Clock.instance.serverTime = time
    }

    /** An earlier test's AdTagWorker would run the gate into this test's store: this app's WorkManager stops it. */
    @Before
    fun stopEarlierWork() {
        WorkManager.getInstance(RuntimeEnvironment.getApplication())
    }

    @After
    fun resetClock() {
        Clock.instance.serverTime = 0
        Clock.instance.syncElapsedTime = 0
    }

    /** Runs the gate off the main thread, as the worker does, while the main looper runs. */
    private fun allowed(): Boolean {
        val result = AtomicReference<Boolean?>()
        thread { result.set(runBlocking { AdCenter.isShowAllowed("[] ") }) }
        val deadline = System.currentTimeMillis() + 10_000
        while (result.get() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        return result.get()!!
    }

    /**
     * The store's own putValue writes later on the IO pool, so a check right after it could still read the old
     * value: the counters are set in the store at once instead.
     */
    private fun set(key: String, value: Long) = SettingsStore.getStore().mmKV.encode(key, value)

    private fun set(key: String, value: Int) = SettingsStore.getStore().mmKV.encode(key, value)

    @Test
    fun showsOnlyInDayHoursAndTenMinutesApart() {
        val store = SettingsStore.getStore()
        val noon = today(12)
        set("qSiN7vN1", noon - day)

        clockAt(today(3))
        assertFalse(allowed())

        clockAt(noon)
        set("5wDEdWVS", noon - 5 * minute)
        assertFalse(allowed())

        set("5wDEdWVS", noon - 11 * minute)
        assertTrue(allowed())
        // an allowed call stores its time (on the IO pool), so the next one is too close
        waitFor { store.getLong("5wDEdWVS", 0) != noon - 11 * minute }
        assertEquals(noon.toDouble(), store.getLong("5wDEdWVS", 0).toDouble(), 2_000.0)
        assertFalse(allowed())
    }

    @Test
    fun oldInstallsStopAfterTenShows() {
        val noon = today(12)
        clockAt(noon)
        set("5wDEdWVS", 0L)
        set("03pylwXn", 10)

        set("qSiN7vN1", noon - 8 * day)
        assertFalse(allowed())

        // between day 3 and day 7 ten shows only need an hour's pause
        set("qSiN7vN1", noon - 4 * day)
        set("5wDEdWVS", noon - 30 * minute)
        assertFalse(allowed())
        set("5wDEdWVS", noon - 61 * minute)
        assertTrue(allowed())
    }
}
