/*
 * Coroutine block that reports the CountdownFloatView's current count to its onCountChanged
 * callback, if one is set. It never suspends; invoke creates a copy bound to the given
 * continuation through create and runs it immediately with Unit.
 */
package app.zalrevan;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.galdavex.videoet.ui.widget.floatView.widget.FloatCountDownManager$initData$1$2", f = "FloatCountDownManager.kt", l = {}, m = "invokeSuspend")
public final class CountDownCallbackLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final CountdownFloatView manager;

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        CountdownFloatView manager = this.manager;
        // The callback and count are read when the block runs, not when it is created, so a
        // listener set or a count changed in between is what gets reported.
        Function1 onCountChanged = manager.onCountChanged;
        if (onCountChanged != null) {
            int count = manager.count;
            // The count is boxed as an Integer because the callback is an untyped Function1.
            onCountChanged.invoke(new Integer(count));
        }

        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((CountDownCallbackLambda) (Object) create((kotlinx.coroutines.CoroutineScope) p1, (kotlin.coroutines.Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    @NotNull
    public final kotlin.coroutines.Continuation<Unit> create(Object value, @NotNull kotlin.coroutines.Continuation<?> completion) {
        return (kotlin.coroutines.Continuation<Unit>) (kotlin.coroutines.Continuation) new CountDownCallbackLambda(this.manager, (kotlin.coroutines.Continuation) completion);
    }

    public CountDownCallbackLambda(CountdownFloatView manager, kotlin.coroutines.Continuation<? super CountDownCallbackLambda> completion) {
        // Arity 2 covers the coroutine scope and continuation passed to invoke.
        super(2, (kotlin.coroutines.Continuation) completion);
        this.manager = manager;
    }
}
