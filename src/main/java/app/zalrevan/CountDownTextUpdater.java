/*
 * Coroutine block that writes the CountdownFloatView's current count into its count text view,
 * doing nothing when that view is null. It does not suspend; invoke makes a fresh instance through
 * create and runs it straight away with Unit.
 */
package app.zalrevan;

import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.galdavex.videoet.ui.widget.floatView.widget.FloatCountDownManager$initData$1$1", f = "FloatCountDownManager.kt", l = {}, m = "invokeSuspend")
public final class CountDownTextUpdater extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final CountdownFloatView manager;

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        CountdownFloatView manager = this.manager;
        TextView countText = manager.countText;
        if (countText != null) {
            // The count is read at run time and shown in decimal, so a count of 3 displays "3".
            countText.setText(String.valueOf(manager.count));
        }

        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object p1 , Object p2) {
        return ((CountDownTextUpdater) (Object) create((kotlinx.coroutines.CoroutineScope) p1, (kotlin.coroutines.Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    @NotNull
    public final kotlin.coroutines.Continuation<Unit> create(Object value , @NotNull kotlin.coroutines.Continuation<?> completion) {
        // Every copy shares the same manager, so each launched update writes the count current at
        // its run rather than a snapshot from creation.
        return (kotlin.coroutines.Continuation<Unit>) (kotlin.coroutines.Continuation) new CountDownTextUpdater(this.manager, (kotlin.coroutines.Continuation) completion);
    }

    public CountDownTextUpdater(CountdownFloatView manager, kotlin.coroutines.Continuation<? super CountDownTextUpdater> completion) {
        super(2, (kotlin.coroutines.Continuation) completion);
        this.manager = manager;
    }
}
