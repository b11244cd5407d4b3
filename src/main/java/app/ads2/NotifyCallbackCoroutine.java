/*
 * One-shot coroutine body that delivers a revenue event: when the session has a listener, it
 * passes the session's adEvent to onRevenue. invoke builds a fresh instance bound to the given
 * continuation through create and runs it at once. The body has no suspension point, so it
 * finishes in a single step and returns Unit.
 */
package app.ads2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import adcallback.AdLoadListener;
import kotlin.ResultKt;

public final class NotifyCallbackCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AdSession2 adState;
    public final BidPrice result;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((NotifyCallbackCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, before any listener is touched.
        ResultKt.throwOnFailure(obj);
        AdSession2 adSession2 = this.adState;
        AdLoadListener bannerAdapter = adSession2.listener;
        // A session without a listener drops the event silently.
        if (bannerAdapter != null) {
            double revenue = this.result.price;
            bannerAdapter.onRevenue(adSession2.adEvent);
        }
        return Unit.INSTANCE;
    }

    public NotifyCallbackCoroutine(AdSession2 adSession2, BidPrice adEvent, Continuation continuationCallback) {
        super(2, continuationCallback);
        this.adState = adSession2;
        this.result = adEvent;
    }

    @Override
    @NotNull
    public final Continuation<Unit> create(Object obj, @NotNull Continuation<?> continuationCallback) {
        return (Continuation<Unit>) (Continuation) new NotifyCallbackCoroutine(this.adState, this.result, continuationCallback);
    }
}
