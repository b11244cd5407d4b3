/*
 * Coroutine block that applies a FloatBallPanel state to a RecordFloatView without suspending. For
 * NORMAL it hides the timer and shows the record icon; for any other state it does the reverse,
 * then forwards the state to the view's panel. invoke builds a fresh copy through create and runs
 * it at once, so each launch gets its own continuation while sharing the captured status and
 * target.
 */
package app.zalrevan;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.galdavex.videoet.ui.widget.floatView.widget.FloatRecordView$changeStatus$1", f = "FloatRecordView.kt", l = {}, m = "invokeSuspend")
public final class ChangeStatusSuspendLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final FloatBallPanel.State status;
    public final RecordFloatView target;

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, instead of running the view
        // changes.
        kotlin.ResultKt.throwOnFailure(result);
        FloatBallPanel.State normal = FloatBallPanel.State.NORMAL;
        FloatBallPanel.State status = this.status;
        RecordFloatView target = this.target;
        // 8 is View.GONE and 0 is View.VISIBLE, so when both views exist exactly one of them
        // shows. A null view is skipped without blocking the other update.
        if (status == normal) {
            View timeView = target.timeView;

            if (timeView != null) {
                timeView.setVisibility(8);
            }

            View recordIcon = target.recordIcon;

            if (recordIcon != null) {
                recordIcon.setVisibility(0);
            }
        } else {
            View timeView = target.timeView;

            if (timeView != null) {
                timeView.setVisibility(0);
            }

            View recordIcon = target.recordIcon;

            if (recordIcon != null) {
                recordIcon.setVisibility(8);
            }
        }

        // The panel update runs for every state, after the visibility changes.
        FloatBallPanel ballPanel = target.updateModule;

        if (ballPanel != null) {
            ballPanel.updateState(status);
        }

        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((ChangeStatusSuspendLambda) (Object) create((kotlinx.coroutines.CoroutineScope) p1, (kotlin.coroutines.Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    @NotNull
    public final kotlin.coroutines.Continuation<Unit> create(Object value, @NotNull kotlin.coroutines.Continuation<?> completion) {
        return (kotlin.coroutines.Continuation<Unit>) (kotlin.coroutines.Continuation) new ChangeStatusSuspendLambda(this.status, this.target, (kotlin.coroutines.Continuation) completion);
    }

    public ChangeStatusSuspendLambda(FloatBallPanel.State status, RecordFloatView target, kotlin.coroutines.Continuation<? super ChangeStatusSuspendLambda> completion) {
        // Arity 2 matches the scope and continuation arguments that invoke receives.
        super(2, (kotlin.coroutines.Continuation) completion);
        this.status = status;
        this.target = target;
    }
}
