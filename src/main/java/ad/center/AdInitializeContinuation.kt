/*
 * Waits half a second, then runs the schedule step on the IO dispatcher before returning.
 */
package ad.center

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

object AdInitializeContinuation {
    suspend operator fun invoke() {
        delay(500L)
        withContext(Dispatchers.IO) {
            AdScheduleContinuation.invoke()
        }
    }
}
