/*
 * Requests one AdMob native ad for a unit id on behalf of an AdmobNativeAd, as a coroutine body
 * that never suspends. invokeSuspend builds a request with muted video, sends the loaded ad to
 * DispatchCallback and lifecycle events to AdmobNativeListener, and returns right after loadAd.
 * Results arrive later through those callbacks. AdmobNativeListener turns AdMob's click,
 * impression, close and failure events into calls on the same AdmobNativeAd.
 */
package app.ads2;

import android.content.Context;
import android.os.Bundle;

import app.callbacks.DispatchCallback;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAdOptions;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import org.jetbrains.annotations.NotNull;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class AdmobNativeLoader extends SuspendLambda implements Function2<Object, Object, Object> {
  public final String placementId;
  public final Context context;
  public final AdmobNativeAd listener;

  public AdmobNativeLoader(String placementId, Context context, AdmobNativeAd listener, Continuation continuation) {
    super(2, continuation);
    this.placementId = placementId;
    this.context = context;
    this.listener = listener;
  }

  @Override
  @NotNull
  public Continuation<Unit> create(Object value, @NotNull Continuation<?> completion) {
    // Each run gets a fresh instance carrying the same unit id, context and listener, so one
    // instance can be launched more than once.
    return (Continuation<Unit>) (Continuation) new AdmobNativeLoader(placementId, context, listener, completion);
  }

  @Override
  public Object invoke(Object o, Object o2) {
    return ((AdmobNativeLoader) (Object) create(o, (Continuation) o2)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public Object invokeSuspend(@NotNull Object $result) {
    CoroutineSingletons coroutineSingletons;
    Context ctx = context;
    coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;

    ResultKt.throwOnFailure($result);

    AdmobNativeAd listener = this.listener;
    String adUnit = placementId;

    try {
      VideoOptions videoOptions = new VideoOptions.Builder()
        .setStartMuted(true)
        .build();
      NativeAdOptions adOptions = new NativeAdOptions.Builder()
        .setVideoOptions(videoOptions)
        .build();
      AdLoader.Builder builder = new AdLoader.Builder(ctx, adUnit);
      builder.forNativeAd(new DispatchCallback(10, listener, adUnit))
        .withAdListener(new AdmobNativeListener(listener, adUnit))
        .withNativeAdOptions(adOptions);

      // A non-empty extra string is passed to the AdMob adapter as the rusd network extra, and an
      // empty one sends an empty bundle. A null one throws here and is reported as a load
      // exception.
      String ru = listener.extra;
      Bundle extras = new Bundle();
      boolean hasRu = ru.length() > 0;
      if (hasRu) {
        extras.putString("rusd", ru);
      }

      AdRequest.Builder reqBuilder = new AdRequest.Builder();
      reqBuilder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
      AdRequest adRequest = reqBuilder.build();

      builder.build().loadAd(adRequest);
    } catch (Throwable t) {
      listener.onLoadFailed(-10007, "ERROR_LOAD_EXCEPTION");
    }

    return Unit.INSTANCE;
  }

  public static final class AdmobNativeListener extends AdListener {
    /**
     * Set by onAdClicked so that the onAdOpened following a click does not report a second click;
     * every open, impression and close clears it.
     */
    public boolean clicked;
    public final String placementId;
    public final AdmobNativeAd listener;

    public AdmobNativeListener(AdmobNativeAd adapter, String unit) {
      this.placementId = unit;
      this.listener = adapter;
    }

    @Override
    public void onAdOpened() {
      super.onAdOpened();
      if (!clicked) {
        listener.onClick();
      }
      clicked = false;
    }

    @Override
    public void onAdClicked() {
      super.onAdClicked();
      clicked = true;
      listener.onClick();
    }

    @Override
    public void onAdImpression() {
      super.onAdImpression();
      clicked = false;
      listener.onImpression();
    }

    @Override
    public void onAdFailedToLoad(@NotNull LoadAdError loadAdError) {
      // Code to be executed when an ad request fails.

      super.onAdFailedToLoad(loadAdError);
      AdmobNativeAd adm = listener;
      double price = adm.price;
      // The listener's price is saved under this unit before the failure is reported, but only
      // when it is above 1e-9.
      if (price > 1.0e-9d) {
        StatsStore.setValue(placementId, price);
      }
      adm.onLoadFailed(loadAdError.getCode(), loadAdError.getMessage());
    }

    @Override
    public void onAdClosed() {
      super.onAdClosed();
      clicked = false;
      listener.onClose();
    }

    @Override
    public void onAdLoaded() {
      // No ready signal is sent here, because the loaded native ad is delivered through the
      // callback passed to forNativeAd.
      super.onAdLoaded();
    }
  }
}
