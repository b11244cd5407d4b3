// Stand-in for androidx.lifecycle:lifecycle-runtime-ktx withStarted / withStateAtLeast: run a block once the lifecycle reaches a state.
package androidx.lifecycle

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class LifecycleDestroyedException : java.util.concurrent.CancellationException()

suspend inline fun <R> Lifecycle.withStarted(crossinline block: () -> R): R =
    withStateAtLeast(Lifecycle.State.STARTED, block)

suspend inline fun <R> LifecycleOwner.withStarted(crossinline block: () -> R): R =
    lifecycle.withStateAtLeast(Lifecycle.State.STARTED, block)

suspend inline fun <R> Lifecycle.withStateAtLeast(state: Lifecycle.State, crossinline block: () -> R): R {
    require(state >= Lifecycle.State.CREATED) { "target state must be CREATED or greater, found $state" }
    return suspendWithStateAtLeastUnchecked(this, state) { block() }
}

@PublishedApi
internal suspend fun <R> suspendWithStateAtLeastUnchecked(
    lifecycle: Lifecycle,
    state: Lifecycle.State,
    block: () -> R,
): R = withContext(Dispatchers.Main.immediate) {
    if (lifecycle.currentState == Lifecycle.State.DESTROYED) throw LifecycleDestroyedException()
    if (lifecycle.currentState >= state) return@withContext block()
    suspendCancellableCoroutine { cont ->
        val observer = object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.upTo(state)) {
                    lifecycle.removeObserver(this)
                    val result = runCatching(block)
                    result.onSuccess { cont.resume(it) }.onFailure { cont.resumeWithException(it) }
                } else if (event == Lifecycle.Event.ON_DESTROY) {
                    lifecycle.removeObserver(this)
                    cont.resumeWithException(LifecycleDestroyedException())
                }
            }
        }
        lifecycle.addObserver(observer)
        cont.invokeOnCancellation {
            // This stub always posts the observer's removal to the main dispatcher. The library
            // removes the observer directly when no dispatch is needed.
            Dispatchers.Main.immediate.dispatch(kotlin.coroutines.EmptyCoroutineContext, Runnable { lifecycle.removeObserver(observer) })
        }
    }
}
