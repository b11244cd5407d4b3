package app.ads2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import org.jetbrains.annotations.NotNull;
import adcallback.AdLoadListener;

/**
 * Passes the owner's adEvent to its listener from a coroutine.
 */
public final class ShowResultCoroutine extends rb.j_2 implements Function2 {
    public final AdSession2 owner;

    @Override
    public final Object invokeSuspend(@NotNull Object $result) {
        Object suspended = qb.a_2.COROUTINE_SUSPENDED;
        lb.q_2.b($result);
        AdSession2 session = this.owner;
        AdLoadListener listener = session.listener;
        if (listener != null) {
            // adEvent is read at run time, so changes made after scheduling are what the listener
            // receives.
            listener.onShowResult(session.adEvent);
        }

        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return (new ShowResultCoroutine(this.owner, (pb.d_2) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    @NotNull
    public final pb.d_2<Unit> create(Object value, @NotNull pb.d_2<?> $completion) {
        return (pb.d_2) (new ShowResultCoroutine(this.owner, $completion));
    }

    public ShowResultCoroutine(AdSession2 owner, pb.d_2 completion) {
        super(2, completion);
        this.owner = owner;
    }
}
