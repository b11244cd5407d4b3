package app.common

import android.os.Looper
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The recording timer's ticker: a tick a second, none while the recording is paused. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FloatBallControllerTest {
    private fun advance(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun ticksEverySecondStopsWhilePausedAndAfterCancel() {
        val ticker = FloatBallController()
        var ticks = 0
        ticker.schedule(0L, 1000L) { ticks++ }
        advance(2500)
        assertEquals(3, ticks)

        ticker.paused = true
        advance(3000)
        assertEquals(3, ticks)

        ticker.paused = false
        advance(1000)
        assertEquals(4, ticks)

        ticker.cancel()
        advance(5000)
        assertEquals(4, ticks)
    }
}
