package app.ads2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

import app.coroutine.ContinuationCallback;
import coroutines.CoroutineScope;
import app.coroutines.CoroutineSingletons;
import lambda.SuspendLambda;
import result.ResultKt;

/**
 * Coroutine that calls reset(true) on an AdSession once; it has no suspension point.
 */
public final class ResetAdCoroutine extends SuspendLambda implements Function2 {
    public final AdSession adSession;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ResetAdCoroutine) (Object) create((CoroutineScope) obj, (ContinuationCallback) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        this.adSession.reset(true);
        return Unit.INSTANCE;
    }

    public ResetAdCoroutine(AdSession adSession, ContinuationCallback continuationCallback) {
        super(2, continuationCallback);
        this.adSession = adSession;
    }

    /**
     * Each launch gets a fresh instance holding the same session.
     */
    @Override
    @NotNull
    public final ContinuationCallback<Unit> create(Object obj, @NotNull ContinuationCallback<?> continuationCallback) {
        return (ContinuationCallback<Unit>) (ContinuationCallback) new ResetAdCoroutine(this.adSession, continuationCallback);
    }
}
