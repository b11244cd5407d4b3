/*
 * Suspend lambda that starts the session's slot configuration if one is set and otherwise does
 * nothing. The body reads only adState. The price info, request type and unit id are kept only so
 * that invoke and create can build an equal copy with a new continuation. No call suspends, so one
 * invokeSuspend runs it to completion.
 */
package app.ads2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import org.jetbrains.annotations.NotNull;
import app.adslot.AdSlotConfig;
import adconfig.AdPriceInfo;

public final class InterstitialLoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AdSession adState;
    public final AdPriceInfo callback;
    public final int requestType;
    public final String adUnitId;

    @Override
    public final Object invokeSuspend(@NotNull Object $result) {
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        // slotConfig is read when the coroutine runs, so a slot assigned after launch is still
        // started, and a null slot is skipped.
        AdSlotConfig slot = this.adState.slotConfig;
        if (slot != null) {
            slot.start();
        }

        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return (new InterstitialLoadCoroutine(this.adState, this.callback, this.requestType, this.adUnitId, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    @NotNull
    public final Continuation<Unit> create(Object value, @NotNull Continuation<?> $completion) {
        return (Continuation) (new InterstitialLoadCoroutine(this.adState, this.callback, this.requestType, this.adUnitId, $completion));
    }

    public InterstitialLoadCoroutine(AdSession adSession, AdPriceInfo callback, int requestType, String adUnitId, Continuation completion) {
        super(2, completion);
        this.adState = adSession;
        this.callback = callback;
        this.requestType = requestType;
        this.adUnitId = adUnitId;
    }
}
