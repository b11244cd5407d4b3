package app.ads2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import org.jetbrains.annotations.NotNull;

public final class DestroyContinuation extends rb.j_2 implements Function2 {
    public final OtherAdSession owner;

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((DestroyContinuation) (Object) create((se.f0_2) scope, (pb.d_2) completion)).invokeSuspend(Unit.a);
    }

    /**
     * There is no suspension point, so the body finishes on its first run: it calls
     * owner.destroy() once and returns Unit.
     */
    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        qb.a_2 coroutineSingletons = qb.a_2.COROUTINE_SUSPENDED;
        lb.q_2.b(result);
        owner.destroy();
        return Unit.a;
    }


    public DestroyContinuation(OtherAdSession owner, pb.d_2 completion) {
        super(2, completion);
        this.owner = owner;
    }


    /**
     * Each call builds a fresh instance bound to the same owner. The value argument is ignored.
     */
    @Override
    @NotNull
    public final pb.d_2<Unit> create(Object value, @NotNull pb.d_2<?> completion) {
        return (pb.d_2<Unit>) (pb.d_2) (new DestroyContinuation(this.owner, completion));
    }
}
