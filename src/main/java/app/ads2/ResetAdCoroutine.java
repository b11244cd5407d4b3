/*
 * Coroutine body that calls reset(true) on an AdSession, so callers can run the reset on the
 * dispatcher they launch it with. invoke creates a new instance for the continuation through
 * create and runs it right away. With no suspension point, it completes in one pass and returns
 * Unit.
 */
package app.ads2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;

public final class ResetAdCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AdSession adSession;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ResetAdCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Runs on the dispatcher that launched the coroutine, so the reset happens on that thread
        // instead of the caller's.
        this.adSession.reset(true);
        return Unit.INSTANCE;
    }

    public ResetAdCoroutine(AdSession adSession, Continuation continuationCallback) {
        super(2, continuationCallback);
        this.adSession = adSession;
    }

    @Override
    @NotNull
    public final Continuation<Unit> create(Object obj, @NotNull Continuation<?> continuationCallback) {
        return (Continuation<Unit>) (Continuation) new ResetAdCoroutine(this.adSession, continuationCallback);
    }
}
