package app.ads2;

import android.content.Context;

import com.google.android.gms.ads.MobileAds;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class InitAdsCoroutine extends rb.j_2 implements Function2 {
    public final AdStateListener listener;

    /**
     * Initializes Mobile Ads and reports onLoaded as soon as initialize returns, without waiting
     * for an initialization-complete callback.
     */
    @Override
    public final Object invokeSuspend(@NotNull Object $result) {
        AdStateListener stateListener = listener;
        Object suspended = qb.a_2.COROUTINE_SUSPENDED;
        lb.q_2.b($result);
        try {
            Context context = androidx.core.view.t1_2.g();
            Unit initialized;
            if (context != null) {
                MobileAds.initialize(context);
                stateListener.onLoaded();
                initialized = Unit.INSTANCE;
            } else {
                initialized = null;
            }

            // initialized stays null only when no context was found, which sends the fixed context
            // failure message.
            if (null == initialized) {
                stateListener.onFailed("init error by context is null");
                return Unit.INSTANCE;
            }
        } catch (Throwable e) {
            // Any throwable lands here, including one thrown by onLoaded, so onFailed can follow
            // onLoaded. getMessage may also pass null.
            stateListener.onFailed(e.getMessage());
        }

        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return (new InitAdsCoroutine(this.listener, (pb.d_2) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    @NotNull
    public final pb.d_2<Unit> create(Object value, @NotNull pb.d_2<?> $completion) {
        return (pb.d_2) (new InitAdsCoroutine(this.listener, $completion));
    }

    public InitAdsCoroutine(AdStateListener listener, pb.d_2 completion) {
        super(2, completion);
        this.listener = listener;
    }
}
