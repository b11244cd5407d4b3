/*
 * Suspend lambda that destroys a NativeAdLoader; ListenerDelegate launches it on the main
 * dispatcher after a close report. It has no suspension point, so invokeSuspend rethrows a failed
 * incoming result and otherwise calls destroy once. invoke and create each build a new instance
 * bound to the same loader.
 */
package app.ads2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import org.jetbrains.annotations.NotNull;

public final class DestroyAdCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final NativeAdLoader loader;

    @Override
    public final Object invokeSuspend(@NotNull Object $result) {
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        // An exception from destroy is not caught here, so it ends the coroutine.
        this.loader.destroy();
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return (new DestroyAdCoroutine(this.loader, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    @NotNull
    public final Continuation<Unit> create(Object value, @NotNull Continuation<?> $completion) {
        return (Continuation) (new DestroyAdCoroutine(this.loader, $completion));
    }

    public DestroyAdCoroutine(NativeAdLoader loader, Continuation completion) {
        super(2, completion);
        this.loader = loader;
    }
}
