/*
 * Relays each AdEventListener callback to one call on its FormatAdLoader and keeps the three
 * prices apart: setEcpm records a win price, onEcpmReady a loss price and onPriceUpdate the bid
 * price. Closing reports first and then destroys the loader in a coroutine on the main dispatcher.
 */
package app.ads2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import org.jetbrains.annotations.NotNull;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import adconfig.AdPriceInfo;

/**
 * Adapts network callbacks onto FormatAdLoader: onReady is the fill, onImpression the show, and
 * onClose and onDismiss the close.
 */
public final class WrapperListener implements AdEventListener {
  public final FormatAdLoader ad;

  public WrapperListener(FormatAdLoader ad) {
    this.ad = ad;
  }

  @Override
  public void setEcpm(double v) {
    this.ad.recordWinPrice(v);
  }

  @Override
  public void onDismiss() {
    onClose();
  }

  @Override
  public void onShowFailed(int code, String message) {
    this.ad.onShowFailed(code, message);
  }

  @Override
  public void onLoaded() {
    this.ad.markLoaded();
  }

  @Override
  public void onReady() {
    this.ad.onSuccess();
  }

  @Override
  public void onClick() {
    this.ad.reportClick();
  }

  @Override
  public void onClose() {
    FormatAdLoader loader = this.ad;
    loader.reportClose();

    // reportClose runs synchronously inside the callback. destroy is posted through GlobalScope to
    // Dispatchers.Main, so it runs on the main thread after this callback returns.
    kotlinx.coroutines.BuildersKt.launch(
        kotlinx.coroutines.GlobalScope.INSTANCE,
        kotlinx.coroutines.Dispatchers.getMain(),
        kotlinx.coroutines.CoroutineStart.DEFAULT, new DestroyAdCoroutine(loader, null));
  }

  @Override
  public void onLoadFailed(int code, String message) {
    this.ad.onLoadFailed(code, message);
  }

  @Override
  public void onNetworkIdResolved(int id) {
    // The network id is written straight into the loader's adEvent rather than through a loader
    // method.
    this.ad.adEvent.networkId = id;
  }

  @Override
  public void onPriceUpdate(double v) {
    this.ad.setBidPrice(v);
  }

  @Override
  public void onRevenue(@NotNull BidPrice price) {
    this.ad.onBid(price);
  }

  @Override
  public void onImpression() {
    AdSession2 ad = this.ad;
    // onFinish always runs; only when adEvent.adType is 11 is the stored adEvent.price also
    // applied through updatePrice.
    ad.onFinish();
    AdPriceInfo priceInfo = ad.adEvent;
    if (priceInfo.adType == 11) {
      ad.updatePrice(priceInfo.price);
    }
  }

  @Override
  public void onToponCustomUnReady() {
    ad.notifyToponUnready();
  }

  @Override
  public void onEcpmReady(double v) {
    AdSession2 ad = this.ad;
    ad.recordLossPrice(v);
  }

  /**
   * Coroutine body that destroys the loader once and returns without suspending; create gives each
   * launch its own copy.
   */
  public static final class DestroyAdCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FormatAdLoader loader;

    public DestroyAdCoroutine(FormatAdLoader loader, Continuation continuation) {
      super(2, continuation);
      this.loader = loader;
    }

    @Override
    @NotNull
    public Continuation<Unit> create(Object autoAd, @NotNull Continuation<?> completion) {
      return (Continuation<Unit>) (Continuation) (new DestroyAdCoroutine(this.loader, completion));
    }

    @Override
    public Object invoke(Object value, Object completion) {
      return ((DestroyAdCoroutine) (Object) this.create(value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(@NotNull Object result) {
      CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(result);
      this.loader.destroy();
      return Unit.INSTANCE;
    }
  }
}
