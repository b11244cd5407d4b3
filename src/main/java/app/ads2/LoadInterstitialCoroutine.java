package app.ads2;

import android.content.Context;
import android.os.Bundle;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import org.jetbrains.annotations.NotNull;

/**
 * Coroutine body that builds an AdMob request for an InterstitialAdWrapper and starts the load,
 * as RewardedLoadCoroutine does for rewarded ads. It has no suspension point.
 */
public final class LoadInterstitialCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String adUnitId;
    public final InterstitialAdWrapper adapter;
    public final Context context;

    public LoadInterstitialCoroutine(String adUnitId, InterstitialAdWrapper adapter, Context context, Continuation completion) {
        super(2, completion);
        this.adUnitId = adUnitId;
        this.adapter = adapter;
        this.context = context;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LoadInterstitialCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    @NotNull
    public final Continuation<Unit> create(Object obj, @NotNull Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new LoadInterstitialCoroutine(adUnitId, adapter, context, completion);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        InterstitialAdWrapper adapter = this.adapter;
        try {
            // The server data (bid payload) goes to AdMob as "rusd" only when non-empty.
            Bundle bundle = new Bundle();
            if (adapter.priceText.length() > 0) {
                bundle.putString("rusd", adapter.priceText);
            }
            AdRequest adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, bundle).build();
            InterstitialAd.load(context, adUnitId, adRequest, new LoadCallback(adapter, adUnitId));
        } catch (Throwable unused) {
            adapter.onLoadFailed(-10007, "ERROR_LOAD_EXCEPTION");
        }
        return Unit.INSTANCE;
    }

    /** Routes the AdMob interstitial load result into the wrapper, as RewardedLoadCallback does. */
    public static final class LoadCallback extends InterstitialAdLoadCallback {
        public final InterstitialAdWrapper adapter;
        public final String adUnitId;

        public LoadCallback(InterstitialAdWrapper adapter, String adUnitId) {
            this.adapter = adapter;
            this.adUnitId = adUnitId;
        }

        @Override
        public final void onAdFailedToLoad(@NotNull LoadAdError loadAdError) {
            // A bid price (above 1e-9) that got no fill is recorded as a request miss.
            if (adapter.price > 1.0E-9d) {
                StatsStore.setValue(adUnitId, adapter.price);
            }
            adapter.onLoadFailed(loadAdError.getCode(), loadAdError.getMessage());
        }

        @Override
        public final void onAdLoaded(@NotNull InterstitialAd interstitialAd) {
            adapter.interstitialAd = interstitialAd;
            ResponseInfo responseInfo = interstitialAd.getResponseInfo();
            AdapterResponseInfo loaded = responseInfo == null ? null : responseInfo.getLoadedAdapterResponseInfo();
            String adSourceId = loaded == null || loaded.getAdSourceId() == null ? "" : loaded.getAdSourceId();
            // With a bid, eCPM is the larger of bid and cached average; without one, the average
            // is used only when positive.
            double average = RevenueCache.getAverage(adUnitId);
            double bidPrice = adapter.price;
            if (bidPrice > 1.0E-9d) {
                StatsStore.replaceValue(adUnitId, bidPrice);
                adapter.setEcpm(Math.max(bidPrice, average));
            } else if (average > 1.0E-9d) {
                adapter.setEcpm(average);
            }
            adapter.onNetworkIdResolved(AdUtils.networkIdFromString(adSourceId));
            adapter.onReady();
        }
    }
}
