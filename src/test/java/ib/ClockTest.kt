package ib

import org.robolectric.RuntimeEnvironment
import android.content.Context
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import storage.KeyValueStore
import testutil.TimeServer
import kotlin.math.abs

/** The NTP clock sync, against a time server on this machine (NTP_HOST, port from "ntp.port"). */
@RunWith(RobolectricTestRunner::class)
class ClockTest {
    private lateinit var server: TimeServer

    @After
    fun tearDown() = server.close()

    @Test
    fun syncSetsNowToTheServersTime() {
        val context: Context = RuntimeEnvironment.getApplication()
        KeyValueStore.init(context)

        // The app's own start-up sync may still be asking (a sync runs one at a time).
        val idle = System.currentTimeMillis() + 15_000
        while (Clock.instance.syncing.get() && System.currentTimeMillis() < idle) Thread.sleep(20)
        server = TimeServer(3_600_000L)
        Clock.instance.sync(context)
        val deadline = System.currentTimeMillis() + 10_000
        while (Clock.instance.level != 3 && System.currentTimeMillis() < deadline) Thread.sleep(20)

        assertEquals(3, Clock.instance.level)
        assertTrue(abs(Clock.now() - server.now()) < 2_000)
        assertEquals(Clock.instance.serverTime, KeyValueStore.getLong("B0gSQtFl3", 0))
    }
}
