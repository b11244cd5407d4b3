/*
 * A per-tick action for CountdownFloatView. It refreshes the countdown on the main thread and
 * decrements count, and when count reaches exactly 0 it finishes the countdown and releases the
 * view.
 */
package app.zalrevan

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class ReleaseCountAction(private val countdownFloatView: CountdownFloatView) : Function0<Unit> {

    override fun invoke(): Unit {
        CoroutineScope(Dispatchers.Main).launch { countdownFloatView.updateCountdown() }

        countdownFloatView.count--
        if (countdownFloatView.count == 0) {
            CoroutineScope(Dispatchers.Main).launch { countdownFloatView.finishCountdown() }
            countdownFloatView.releaseViews()
        }
        return Unit
    }
}
