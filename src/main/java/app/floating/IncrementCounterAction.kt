/*
 * Counter tick: invoke increments owner.recordingTime on the calling thread at once, while
 * RecordStatusManager.incrementCounter runs later in a new coroutine dispatched to the main
 * thread.
 */
package app.floating

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 在主线程启动协程，并将计数加一
 */
class IncrementCounterAction(
    val owner: RecordStatusManager
) : Function0<Unit> {
    override fun invoke() {
        CoroutineScope(Dispatchers.Main).launch {
            RecordStatusManager.incrementCounter(owner)
        }
        owner.recordingTime++
    }
}
