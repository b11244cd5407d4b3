package app.ads2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import org.jetbrains.annotations.NotNull;
import adcallback.AdLoadListener;

/**
 * Delivers onAdReward to the owner's listener from a coroutine. The code field is carried along
 * but never passed to the listener.
 */
public final class RewardCoroutine extends rb.j_2 implements Function2 {
    public final AdSession2 owner;
    public final int code;

    @Override
    public final Object invokeSuspend(@NotNull Object $result) {
        Object suspended = qb.a_2.COROUTINE_SUSPENDED;
        lb.q_2.b($result);
        // The listener is read when the body runs, not when the coroutine was built. If it was
        // cleared in between, no reward is delivered.
        AdLoadListener listener = this.owner.listener;
        if (listener != null) {
            listener.onAdReward();
        }

        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return (new RewardCoroutine(this.owner, this.code, (pb.d_2) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    @NotNull
    public final pb.d_2<Unit> create(Object value, @NotNull pb.d_2<?> $completion) {
        return (pb.d_2) (new RewardCoroutine(this.owner, this.code, $completion));
    }

    public RewardCoroutine(AdSession2 owner, int kind, pb.d_2 completion) {
        super(2, completion);
        this.owner = owner;
        this.code = kind;
    }
}
