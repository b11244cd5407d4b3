package app.common

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * A repeating ticker on the main thread: the action runs after delay, then every period. While
 * paused the ticks go on but the action is skipped.
 */
class FloatBallController {
    @Volatile
    var paused = false
    private var job: Job? = null

    fun start(delay: Long, period: Long, action: () -> Unit) = schedule(delay, period, action)

    /** Replaces any earlier schedule of this ticker. */
    fun schedule(delay: Long, period: Long, action: () -> Unit) {
        cancel()
        job = CoroutineScope(Dispatchers.Main).launch {
            delay(delay)
            while (isActive) {
                if (!paused) action()
                delay(period)
            }
        }
    }

    fun cancel() {
        job?.cancel()
        job = null
    }

    fun stop() = cancel()

    fun destroy() = cancel()
}
