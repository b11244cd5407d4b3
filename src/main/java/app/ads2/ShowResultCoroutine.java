/*
 * Suspend lambda that hands the session's current adEvent to its listener's onShowResult and skips
 * this when no listener is set. The listener and adEvent are both read when the body runs, so
 * changes made after launch but before it runs are seen. invoke and create make a fresh copy bound
 * to the same owner.
 */
package app.ads2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import org.jetbrains.annotations.NotNull;
import adcallback.AdLoadListener;

public final class ShowResultCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AdSession2 owner;

    @Override
    public final Object invokeSuspend(@NotNull Object $result) {
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        AdSession2 session = this.owner;
        AdLoadListener listener = session.listener;
        if (listener != null) {
            // The listener gets a reference to the session's own AdPriceInfo, so later changes to
            // that object are visible through it.
            listener.onShowResult(session.adEvent);
        }

        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return (new ShowResultCoroutine(this.owner, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    @NotNull
    public final Continuation<Unit> create(Object value, @NotNull Continuation<?> $completion) {
        return (Continuation) (new ShowResultCoroutine(this.owner, $completion));
    }

    public ShowResultCoroutine(AdSession2 owner, Continuation completion) {
        super(2, completion);
        this.owner = owner;
    }
}
