/*
 * Coroutine body that closes an AdManager's slot configuration when launched. create makes a fresh
 * instance bound to the same owner for each launch. invoke runs that instance straight through
 * invokeSuspend, and the body finishes in one pass without suspending.
 */
package app.ads2;

import app.adslot.AdSlotConfig;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import org.jetbrains.annotations.NotNull;

public final class AdCloseCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AdManager owner;

    public AdCloseCoroutine(AdManager owner, Continuation completion) {
        super(2, completion);
        this.owner = owner;
    }

    @Override
    @NotNull
    public final Continuation<Unit> create(Object value, @NotNull Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new AdCloseCoroutine(owner, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((AdCloseCoroutine) (Object) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object runtimeResult) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, so close is not attempted in that
        // case.
        ResultKt.throwOnFailure(runtimeResult);

        // slotConfig is read when the body runs, not when the coroutine is created; a null config
        // leaves nothing to close.
        AdSlotConfig config = this.owner.slotConfig;
        if (config != null) {
            config.close();
        }

        return Unit.INSTANCE;
    }
}
