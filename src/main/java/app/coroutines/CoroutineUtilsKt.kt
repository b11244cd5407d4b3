/*
 * Starts a coroutine from a two-argument suspend function without dispatching it, and reaches the
 * library's internal continuation classes through the file-level suppression. The continuation is
 * built in one of three ways: compiled suspend lambdas build their own, and any other function is
 * wrapped. The extension below then routes a continuation through its context's interceptor.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.jvm.internal.BaseContinuationImpl
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Compiled suspend lambdas create their own continuation; any other function gets wrapped
public fun createCoroutineUnintercepted(
    receiver: Any?,
    completion: Continuation<Any?>,
    function: Function2<Any?, Continuation<Any?>, Any?>,
): Continuation<Unit> {
    return if (function is BaseContinuationImpl) {
        function.create(receiver, completion)
    } else {
        val context = completion.context
        // The wrapper depends only on whether the completion's context is empty; a non-empty
        // context is handed to the wrapper.
        if (context == EmptyCoroutineContext) {
            CreateCoroutineWrapper(receiver, completion, function)
        } else {
            ContextCoroutineWrapper(completion, context, function, receiver)
        }
    }
}

/**
 * Only a ContinuationImpl can be intercepted; any other continuation comes back unchanged.
 */
@Suppress("UNCHECKED_CAST")
public fun <T> Continuation<T>.intercepted(): Continuation<T> =
    ((this as? ContinuationImpl)?.intercepted() ?: this) as Continuation<T>
