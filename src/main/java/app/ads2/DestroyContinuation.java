/*
 * Coroutine body that calls destroy on its OtherAdSession when run. invoke builds a fresh copy
 * bound to the given completion and runs it at once with Unit.
 */
package app.ads2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import org.jetbrains.annotations.NotNull;

public final class DestroyContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final OtherAdSession owner;

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((DestroyContinuation) (Object) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        Object coroutineSingletons = kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // Rethrows if the coroutine was resumed with a failure, so destroy runs only on a normal
        // resume.
        kotlin.ResultKt.throwOnFailure(result);
        owner.destroy();
        return Unit.INSTANCE;
    }


    public DestroyContinuation(OtherAdSession owner, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.owner = owner;
    }


    @Override
    @NotNull
    public final kotlin.coroutines.Continuation<Unit> create(Object value, @NotNull kotlin.coroutines.Continuation<?> completion) {
        // create ignores the value argument and reuses owner, so each invocation gets its own
        // continuation object tied to that completion.
        return (kotlin.coroutines.Continuation<Unit>) (kotlin.coroutines.Continuation) (new DestroyContinuation(this.owner, completion));
    }
}
