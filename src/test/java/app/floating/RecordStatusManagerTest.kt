/*
 * Tests RecordStatusManager's elapsed-time timer, its status as it follows RecorderContext's
 * state, and ScreenStateReceiver's screen-off flag. The listener records every time string and
 * status the manager sends. The test advances the main looper's clock by hand, so the 1000 ms
 * schedule ticks at known times. tearDown removes the listener and resets the shared singleton, so
 * later tests start clean.
 */
package app.floating

import android.content.Intent
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import app.common.FloatBallController
import app.recorder.RecordState
import app.recorder.RecorderContext
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The elapsed time shown on the float ball and the home widget, and the screen-off flag. */
@RunWith(RobolectricTestRunner::class)
class RecordStatusManagerTest {
    private val times = mutableListOf<String>()
    private val statuses = mutableListOf<RecordStatusManager.Status>()
    private val listener = object : RecordStatusManager.Listener {
        override fun onStatusChanged(status: RecordStatusManager.Status) {
            statuses += status
        }

        override fun onTimeUpdate(time: String) {
            times += time
        }
    }

    private fun advance(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @After
    fun tearDown() {
        RecordStatusManager.listeners.remove(listener)
        RecordStatusManager.instance.reset()
    }

    @Test
    fun elapsedTimeCountsSecondsStopsWhilePausedAndResetsOnStop() {
        val manager = RecordStatusManager.instance
        RecordStatusManager.listeners.add(listener)
        // What RecordTask does once the recording started.
        manager.timer = FloatBallController()
        // The first tick comes at 0 ms and then one every 1000 ms. Advancing 2500 ms gives ticks
        // at 0, 1000 and 2000, which makes three strings.
        manager.timer?.schedule(0L, 1000L, IncrementCounterAction(manager))
        advance(2500)
        assertEquals(listOf("00:00", "00:01", "00:02"), times)

        manager.timer?.paused = true
        // While the timer is paused, three seconds of ticks leave the time at 00:02.
        advance(3000)
        assertEquals("00:02", manager.currentTime)

        manager.timer?.paused = false
        advance(1000)
        assertEquals("00:03", manager.currentTime)

        // reset sends STOP once, sets recordingTime to -1 and emits "00:00". The 2000 ms that
        // follow add no further times, which shows the timer stopped.
        manager.reset()
        advance(2000)
        assertEquals(listOf(RecordStatusManager.Status.STOP), statuses)
        assertEquals(-1, manager.recordingTime)
        assertEquals(listOf("00:00", "00:01", "00:02", "00:03", "00:00"), times)
    }

    @Test
    fun statusFollowsTheRecorderState() {
        val recorder = RecorderContext.instance
        recorder.recorderState = RecordState.RUNNING
        assertEquals(RecordStatusManager.Status.START, RecordStatusManager.instance.status)
        recorder.recorderState = RecordState.PAUSE
        assertEquals(RecordStatusManager.Status.PAUSE, RecordStatusManager.instance.status)
        recorder.recorderState = RecordState.IDLE
        // IDLE clears the status to null.
        assertNull(RecordStatusManager.instance.status)
    }

    @Test
    fun screenOffIsKeptUntilTheScreenComesBack() {
        val context = RuntimeEnvironment.getApplication()
        val receiver = ScreenStateReceiver()
        receiver.onReceive(context, Intent(Intent.ACTION_SCREEN_OFF))
        assertTrue(ScreenStateReceiver.isScreenOff)
        receiver.onReceive(context, Intent(Intent.ACTION_USER_PRESENT))
        assertFalse(ScreenStateReceiver.isScreenOff)
        // SCREEN_ON clears the flag as well as USER_PRESENT does.
        receiver.onReceive(context, Intent(Intent.ACTION_SCREEN_OFF))
        receiver.onReceive(context, Intent(Intent.ACTION_SCREEN_ON))
        assertFalse(ScreenStateReceiver.isScreenOff)
    }
}
