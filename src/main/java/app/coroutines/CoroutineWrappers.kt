@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl

/** Runs a plain suspend function as a coroutine whose completion has no context: first step calls it, second returns its result. */
internal class CreateCoroutineWrapper(
    val receiver: Any?,
    completion: Continuation<Any?>,
    val function: Function2<Any?, Continuation<Any?>, Any?>,
) : RestrictedContinuationImpl(completion) {
    var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? = wrapperStep(label++, result) { function(receiver, this) }
}

/** The same as [CreateCoroutineWrapper] for a completion that carries a context. */
internal class ContextCoroutineWrapper(
    completion: Continuation<Any?>,
    context: CoroutineContext,
    val function: Function2<Any?, Continuation<Any?>, Any?>,
    val receiver: Any?,
) : ContinuationImpl(completion, context) {
    var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? = wrapperStep(label++, result) { function(receiver, this) }
}

/** First step: calls the function; second: returns its result; later: fails. */
private inline fun wrapperStep(step: Int, result: Result<Any?>, call: () -> Any?): Any? {
    check(step < 2) { "This coroutine had already completed" }
    val value = result.getOrThrow()
    return if (step == 0) call() else value
}
