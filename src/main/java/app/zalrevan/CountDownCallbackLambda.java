package app.zalrevan;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

/**
 * Coroutine body that reports the manager's current count to its listener, boxed as an Integer.
 */
@rb.e_2(c = "com.galdavex.videoet.ui.widget.floatView.widget.FloatCountDownManager$initData$1$2", f = "FloatCountDownManager.kt", l = {}, m = "invokeSuspend")
public final class CountDownCallbackLambda extends rb.j_2 implements Function2 {
    public final CountdownFloatView manager;

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        qb.a_2 coroutineSuspended = qb.a_2.COROUTINE_SUSPENDED;
        lb.q_2.b(result);
        CountdownFloatView manager = this.manager;
        Function1 onCountChanged = manager.onCountChanged;
        // Without a listener nothing happens. The count is read when the body runs, not when the
        // coroutine is created.
        if (onCountChanged != null) {
            int count = manager.count;
            onCountChanged.invoke(new Integer(count));
        }

        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((CountDownCallbackLambda) (Object) create((se.f0_2) p1, (pb.d_2) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    @NotNull
    public final pb.d_2<Unit> create(Object value, @NotNull pb.d_2<?> completion) {
        // Each run gets a new instance bound to the same manager, so the value reported is
        // whatever the count is at that moment.
        return (pb.d_2<Unit>) (pb.d_2) new CountDownCallbackLambda(this.manager, (pb.d_2) completion);
    }

    public CountDownCallbackLambda(CountdownFloatView manager, pb.d_2<? super CountDownCallbackLambda> completion) {
        super(2, (pb.d_2) completion);
        this.manager = manager;
    }
}
