/*
 * Suspend lambda that initializes the MobileAds library with the application context and reports
 * the outcome to an AdStateListener. With a context it calls initialize and then onLoaded. Without
 * one it calls onFailed with a fixed message. Any Throwable along the way is caught, and its
 * message, which may be null, is passed to onFailed. invoke and create rebuild the lambda for the
 * same listener.
 */
package app.ads2;

import android.content.Context;

import com.google.android.gms.ads.MobileAds;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class InitAdsCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final AdStateListener listener;

    @Override
    public final Object invokeSuspend(@NotNull Object $result) {
        AdStateListener stateListener = listener;
        Object suspended = kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
        kotlin.ResultKt.throwOnFailure($result);
        try {
            Context context = app.startup.AppContextHolder.getAppContext();
            // initialized stays null only on the missing-context branch, and the check below turns
            // that into the failure report.
            Unit initialized;
            if (context != null) {
                MobileAds.initialize(context);
                stateListener.onLoaded();
                initialized = Unit.INSTANCE;
            } else {
                initialized = null;
            }

            if (null == initialized) {
                stateListener.onFailed("init error by context is null");
                return Unit.INSTANCE;
            }
        } catch (Throwable e) {
            // Catching Throwable keeps initialization errors inside this coroutine instead of
            // ending its scope.
            stateListener.onFailed(e.getMessage());
        }

        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return (new InitAdsCoroutine(this.listener, (kotlin.coroutines.Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    @NotNull
    public final kotlin.coroutines.Continuation<Unit> create(Object value, @NotNull kotlin.coroutines.Continuation<?> $completion) {
        return (kotlin.coroutines.Continuation) (new InitAdsCoroutine(this.listener, $completion));
    }

    public InitAdsCoroutine(AdStateListener listener, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.listener = listener;
    }
}
