/*
 * Suspend lambda that tells the owning session's listener a reward was earned, if a listener is
 * set. It has no suspension point, so one call to invokeSuspend runs it to the end. invoke and
 * create build a fresh copy with the same owner and code. The code is carried along but not read
 * in the body.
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

public final class RewardCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AdSession2 owner;
    public final int code;

    @Override
    public final Object invokeSuspend(@NotNull Object $result) {
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        // The listener is read when the coroutine runs, not when it is created, so a listener set
        // in between is the one used.
        AdLoadListener listener = this.owner.listener;
        if (listener != null) {
            listener.onAdReward();
        }

        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return (new RewardCoroutine(this.owner, this.code, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    @NotNull
    public final Continuation<Unit> create(Object value, @NotNull Continuation<?> $completion) {
        return (Continuation) (new RewardCoroutine(this.owner, this.code, $completion));
    }

    public RewardCoroutine(AdSession2 owner, int kind, Continuation completion) {
        super(2, completion);
        this.owner = owner;
        this.code = kind;
    }
}
