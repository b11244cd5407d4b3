package app.ads2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import org.jetbrains.annotations.NotNull;

/**
 * Calls loader.destroy() once from a coroutine body. ListenerDelegate.onReady schedules it after
 * handleReady.
 */
public final class DestroyAdCoroutine extends rb.j_2 implements Function2 {
    public final NativeAdLoader loader;

    @Override
    public final Object invokeSuspend(@NotNull Object $result) {
        Object suspended = qb.a_2.COROUTINE_SUSPENDED;
        lb.q_2.b($result);
        this.loader.destroy();
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Each invoke makes a new instance bound to the same loader, so launching it twice calls
        // destroy twice.
        return (new DestroyAdCoroutine(this.loader, (pb.d_2) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    @NotNull
    public final pb.d_2<Unit> create(Object value, @NotNull pb.d_2<?> $completion) {
        return (pb.d_2) (new DestroyAdCoroutine(this.loader, $completion));
    }

    public DestroyAdCoroutine(NativeAdLoader loader, pb.d_2 completion) {
        super(2, completion);
        this.loader = loader;
    }
}
