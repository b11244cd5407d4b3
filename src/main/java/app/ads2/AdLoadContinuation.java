/*
 * Coroutine body that runs once an AdManager load step finishes and tells the owner's slot
 * configuration that a result is available. invoke follows the usual suspend-lambda shape: it
 * builds a fresh instance through create and then runs invokeSuspend with Unit. invokeSuspend
 * never suspends; it checks whether the loader pool holds an entry for the owner's placementId. In
 * either case, a non-null slotConfig is notified.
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

public final class AdLoadContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AdManager owner;

    public AdLoadContinuation(AdManager owner, Continuation completion) {
        super(2, completion);
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        // Each invocation works on a new instance from create, so repeated launches never share a
        // started lambda's state.
        return ((AdLoadContinuation) (Object) create((CoroutineScope) arg1, (Continuation) arg2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object tmp) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown here before any slot is touched.
        ResultKt.throwOnFailure(tmp);

        AdManager owner = this.owner;
        // Whether or not the pool has an entry for this placement, the branches below call the
        // same notifyResult. A null slotConfig means nothing is notified.
        if (owner.loader.pool.get(owner.placementId) != null) {
            AdSlotConfig config = owner.slotConfig;
            if (config != null) {
                config.notifyResult();
            }
        } else {
            AdSlotConfig config = owner.slotConfig;
            if (config != null) {
                config.notifyResult();
            }
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Only the owner is carried into the new instance; the coroutine arguments are not used.
        return (Continuation) new AdLoadContinuation(owner, continuation);
    }
}
