/*
 * Coroutine body that forwards a load error to an AdSession2's listener. It carries the session,
 * the code and the message. invoke builds a copy tied to the given completion and runs it at once.
 */
package app.ads2;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import adcallback.AdLoadListener;
import adcallback.AdError;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class ErrorReportContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AdSession2 owner;
    public final int code;
    public final String message;

    public ErrorReportContinuation(AdSession2 owner, int code, String message, Continuation completion) {
        super(2, completion);
        this.owner = owner;
        this.code = code;
        this.message = message;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ErrorReportContinuation) (Object) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown here, so the listener is told only on a normal
        // resume.
        ResultKt.throwOnFailure(result);
        AdLoadListener listener = this.owner.listener;
        // A session without a listener drops the error silently; otherwise the code and message
        // are wrapped in a new AdError.
        if (listener != null) {
             listener.onError(new AdError(this.code, this.message));
        }
        return Unit.INSTANCE;
    }


    @Override
    @NotNull
    public final Continuation<Unit> create(Object value, @NotNull Continuation<?> completion) {
        // create copies code and message into the new instance and ignores the value argument.
        int code = this.code;
        String message = this.message;
        return (Continuation<Unit>) (Continuation) (new ErrorReportContinuation(this.owner, code, message, completion));
    }
}
