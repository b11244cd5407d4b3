package app.zalrevan;

import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

/**
 * Coroutine body that writes the manager's current count into its text view as a decimal string.
 */
@rb.e_2(c = "com.galdavex.videoet.ui.widget.floatView.widget.FloatCountDownManager$initData$1$1", f = "FloatCountDownManager.kt", l = {}, m = "invokeSuspend")
public final class CountDownTextUpdater extends rb.j_2 implements Function2 {
    public final CountdownFloatView manager;

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        qb.a_2 coroutineSuspended = qb.a_2.COROUTINE_SUSPENDED;
        lb.q_2.b(result);
        CountdownFloatView manager = this.manager;
        TextView countText = manager.countText;
        // Does nothing when the text view is null; the count itself is never changed here.
        if (countText != null) {
            countText.setText(String.valueOf(manager.count));
        }

        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object p1 , Object p2) {
        return ((CountDownTextUpdater) (Object) create((se.f0_2) p1, (pb.d_2) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    @NotNull
    public final pb.d_2<Unit> create(Object value , @NotNull pb.d_2<?> completion) {
        // Each run gets a new instance bound to the same manager.
        return (pb.d_2<Unit>) (pb.d_2) new CountDownTextUpdater(this.manager, (pb.d_2) completion);
    }

    public CountDownTextUpdater(CountdownFloatView manager, pb.d_2<? super CountDownTextUpdater> completion) {
        super(2, (pb.d_2) completion);
        this.manager = manager;
    }
}
