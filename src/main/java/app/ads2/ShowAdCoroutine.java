package app.ads2;

import android.app.Activity;
import android.view.ViewGroup;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import org.jetbrains.annotations.NotNull;
import adshow.AdShowRequest;

/**
 * Asks the owner to show into the container and reports a false result to the listener as show
 * failure -20012.
 */
public final class ShowAdCoroutine extends rb.j_2 implements Function2 {
    public final BaseAdNetwork owner;
    public final Activity activity;
    public final ViewGroup container;
    public final AdShowRequest request;
    public final SplashAd listener;

    @Override
    public final Object invokeSuspend(@NotNull Object $result) {
        Object suspended = qb.a_2.COROUTINE_SUSPENDED;
        lb.q_2.b($result);
        // Only a false return is reported. An exception from showNative leaves the coroutine
        // without reaching onShowFailed.
        if (!this.owner.showNative(this.container, this.request)) {
            this.listener.onShowFailed(-20012, "ERROR_AD_SHOW_CALL");
        }

        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Each invoke builds a new instance holding the same activity, container, request and
        // listener.
        return (new ShowAdCoroutine(this.owner, this.activity, this.container, this.request, this.listener, (pb.d_2) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    @NotNull
    public final pb.d_2<Unit> create(Object value, @NotNull pb.d_2<?> $completion) {
        return (pb.d_2) (new ShowAdCoroutine(this.owner, this.activity, this.container, this.request, this.listener, $completion));
    }

    public ShowAdCoroutine(BaseAdNetwork owner, Activity activity, ViewGroup container, AdShowRequest request, SplashAd listener, pb.d_2 completion) {
        super(2, completion);
        this.owner = owner;
        this.activity = activity;
        this.container = container;
        this.request = request;
        this.listener = listener;
    }
}
