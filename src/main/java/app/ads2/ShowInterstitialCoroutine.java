/*
 * Coroutine body that shows an interstitial through a BaseAdNetwork and guards the show with a
 * timeout. It replaces the session's expire timer with a new Timer that runs ShowTimeoutTask after
 * validDurationMs. It then asks the adapter to show and reports a show failure right away if show
 * returns false. The session is held as a FormatAdLoader and used through its AdSession2 members.
 */
package app.ads2;

import android.app.Activity;

import java.util.Timer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;

public final class ShowInterstitialCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FormatAdLoader adStateHolder;
    public final BaseAdNetwork adapter;
    public final Activity activity;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ShowInterstitialCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        AdSession2 adSession2 = this.adStateHolder;
        // The previous timer is cancelled first, so a timeout armed by an earlier show cannot fire
        // for this one.
        adSession2.cancelExpireTimer();
        Timer timer = new Timer();
        adSession2.expireTimer = timer;
        // java.util.Timer runs its task on its own background thread, so a timeout's onShowFailed
        // does not arrive on the main thread.
        timer.schedule(new ShowTimeoutTask(adSession2), adSession2.validDurationMs);
        // The timer is armed before show, so time spent inside the show call counts toward the
        // timeout.
        if (!this.adapter.show(this.activity)) {
            adSession2.onShowFailed(-20012, "ERROR_AD_SHOW_CALL");
        }
        return Unit.INSTANCE;
    }

    public ShowInterstitialCoroutine(FormatAdLoader interstitialSession, BaseAdNetwork baseAdNetwork, Activity activity, Continuation continuationCallback) {
        super(2, continuationCallback);
        this.adStateHolder = interstitialSession;
        this.adapter = baseAdNetwork;
        this.activity = activity;
    }

    @Override
    @NotNull
    public final Continuation<Unit> create(Object obj, @NotNull Continuation<?> continuationCallback) {
        BaseAdNetwork baseAdNetwork = this.adapter;
        Activity activity = this.activity;
        return (Continuation<Unit>) (Continuation) new ShowInterstitialCoroutine(this.adStateHolder, baseAdNetwork, activity, continuationCallback);
    }
}
