/*
 * Coroutine body that shows the AdManager's slot config when one is set and does nothing when it
 * is null. It runs to completion without suspending, so the work happens on whichever dispatcher
 * launches it.
 */
package app.ads2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import org.jetbrains.annotations.NotNull;

import app.adslot.AdSlotConfig;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import adconfig.AdPriceInfo;

public final class DisplayAdCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
  public final AdManager loader;
  public final AdPriceInfo config;

  public DisplayAdCoroutine(AdManager l, AdPriceInfo c, Continuation continuation) {
    super(2, continuation);
    this.loader = l;
    this.config = c;
  }

  @Override
  @NotNull
  public Continuation<Unit> create(Object autoAd, @NotNull Continuation<?> completion) {
    // create copies the loader and the price info into a new instance bound to the given
    // completion, and invoke runs that copy at once.
    return (Continuation<Unit>) (Continuation) new DisplayAdCoroutine(this.loader, this.config, completion);
  }

  @Override
  public Object invoke(Object obj, Object obj2) {
    return ((DisplayAdCoroutine) (Object) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public Object invokeSuspend(@NotNull Object obj) {
    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
    ResultKt.throwOnFailure(obj);
    AdSlotConfig slotCfg = this.loader.slotConfig;
    if (slotCfg != null) {
      slotCfg.show();
    }
    return Unit.INSTANCE;
  }
}
