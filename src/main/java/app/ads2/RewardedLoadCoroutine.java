/*
 * Coroutine body that issues the Google Mobile Ads rewarded load for a RewardedAdapter. It copies
 * the adapter's serverData into an AdMob network-extras bundle, builds an AdRequest, and calls
 * RewardedAd.load with a RewardedLoadCallback that reports back to the same adapter.
 * RewardedAdapter.load launches it on the main dispatcher. invoke creates a new instance for the
 * continuation and runs it without suspending.
 */
package app.ads2;

import android.content.Context;
import android.os.Bundle;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;

public final class RewardedLoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String adUnitId;
    public final RewardedAdapter adapter;
    public final Context context;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RewardedLoadCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        RewardedAdapter adapter = this.adapter;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        try {
            // serverData is read when the coroutine runs, after load has set it.
            String str = adapter.serverData;
            Bundle bundle = new Bundle();
            // An empty value leaves the bundle with no entries.
            if (str.length() > 0) {
                bundle.putString("rusd", str);
            }
            AdRequest adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, bundle).build();
            Context context = this.context;
            String adUnitId = this.adUnitId;
            RewardedAd.load(context, adUnitId, adRequest, new RewardedLoadCallback(adapter, adUnitId));
        } catch (Throwable unused) {
            // Synchronous throws from building or starting the request get the same load-exception
            // code as FacebookInterstitialAdapter. SDK load errors arrive through the callback
            // instead.
            adapter.onLoadFailed(-10007, "ERROR_LOAD_EXCEPTION");
        }
        return Unit.INSTANCE;
    }

    public RewardedLoadCoroutine(String str, RewardedAdapter rewardedAdapter, Context context, Continuation continuationCallback) {
        super(2, continuationCallback);
        this.adUnitId = str;
        this.adapter = rewardedAdapter;
        this.context = context;
    }

    @Override
    @NotNull
    public final Continuation<Unit> create(Object obj, @NotNull Continuation<?> continuationCallback) {
        RewardedAdapter adapter = this.adapter;
        Context context = this.context;
        return (Continuation<Unit>) (Continuation) new RewardedLoadCoroutine(this.adUnitId, adapter, context, continuationCallback);
    }
}
