/*
 * Coroutine body that delivers an AdSession2's start callback by passing the session's adEvent to
 * its listener's onStart. create binds a new instance to the same session for each launch, and
 * invoke runs it through invokeSuspend, which returns Unit without suspending.
 */
package app.ads2;

import adcallback.AdLoadListener;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import org.jetbrains.annotations.NotNull;

public final class AdStartCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AdSession2 loader;

    public AdStartCoroutine(AdSession2 loader, Continuation completion) {
        super(2, completion);
        this.loader = loader;
    }

    @Override
    @NotNull
    public final Continuation<Unit> create(Object value, @NotNull Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new AdStartCoroutine(loader, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((AdStartCoroutine) (Object) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object runtimeResult) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed resume result before any callback.
        ResultKt.throwOnFailure(runtimeResult);

        AdSession2 loader = this.loader;
        // The listener is read at run time, so a null listener, for example after
        // FormatAdLoader.destroy, means onStart is not called.
        AdLoadListener listener = loader.listener;
        if (listener != null) {
            listener.onStart(loader.adEvent);
        }

        return Unit.INSTANCE;
    }
}
