/*
 * Suspend lambda that asks a BaseAdNetwork to show a native ad view in a container. When
 * showNative returns false, it reports the failed show to the given SplashAd with code -20012. The
 * activity is stored and copied by invoke and create, but the body does not use it. Nothing
 * suspends, and an exception thrown by showNative is not caught here, so it ends the coroutine
 * instead of calling onShowFailed.
 */
package app.ads2;

import android.app.Activity;
import android.view.ViewGroup;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import org.jetbrains.annotations.NotNull;
import app.nativead.NativeAdView;

public final class ShowAdCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final BaseAdNetwork owner;
    public final Activity activity;
    public final ViewGroup container;
    public final NativeAdView request;
    public final SplashAd listener;

    @Override
    public final Object invokeSuspend(@NotNull Object $result) {
        Object suspended = kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
        kotlin.ResultKt.throwOnFailure($result);
        // Only a false return counts as a failure. A true return sends nothing to the listener.
        if (!this.owner.showNative(this.container, this.request)) {
            this.listener.onShowFailed(-20012, "ERROR_AD_SHOW_CALL");
        }

        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return (new ShowAdCoroutine(this.owner, this.activity, this.container, this.request, this.listener, (kotlin.coroutines.Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    @NotNull
    public final kotlin.coroutines.Continuation<Unit> create(Object value, @NotNull kotlin.coroutines.Continuation<?> $completion) {
        return (kotlin.coroutines.Continuation) (new ShowAdCoroutine(this.owner, this.activity, this.container, this.request, this.listener, $completion));
    }

    public ShowAdCoroutine(BaseAdNetwork owner, Activity activity, ViewGroup container, NativeAdView request, SplashAd listener, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.owner = owner;
        this.activity = activity;
        this.container = container;
        this.request = request;
        this.listener = listener;
    }
}
