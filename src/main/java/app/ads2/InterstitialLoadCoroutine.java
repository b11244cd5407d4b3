package app.ads2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import org.jetbrains.annotations.NotNull;
import adcallback.AdSlotConfig;
import adconfig.AdPriceInfo;

/**
 * Coroutine body that starts the session's ad slot. It has no suspension point, so it finishes in
 * one step.
 */
public final class InterstitialLoadCoroutine extends rb.j_2 implements Function2 {
    public final AdSession adState;
    public final AdPriceInfo callback;
    public final int requestType;
    public final String adUnitId;

    @Override
    public final Object invokeSuspend(@NotNull Object $result) {
        Object suspended = qb.a_2.COROUTINE_SUSPENDED;
        lb.q_2.b($result);
        AdSlotConfig slot = this.adState.adSlot;
        // A null slot is skipped, and the coroutine completes without starting anything.
        if (slot != null) {
            slot.start();
        }

        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Each invoke builds a fresh instance from the same fields, so runs share no coroutine
        // state.
        return (new InterstitialLoadCoroutine(this.adState, this.callback, this.requestType, this.adUnitId, (pb.d_2) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    @NotNull
    public final pb.d_2<Unit> create(Object value, @NotNull pb.d_2<?> $completion) {
        return (pb.d_2) (new InterstitialLoadCoroutine(this.adState, this.callback, this.requestType, this.adUnitId, $completion));
    }

    public InterstitialLoadCoroutine(AdSession adSession, AdPriceInfo callback, int requestType, String adUnitId, pb.d_2 completion) {
        super(2, completion);
        this.adState = adSession;
        this.callback = callback;
        this.requestType = requestType;
        this.adUnitId = adUnitId;
    }
}
