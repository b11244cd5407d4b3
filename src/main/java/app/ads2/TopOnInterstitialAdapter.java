/*
 * Adapts an AnyThink ATInterstitial to BaseAdNetwork. load creates the interstitial once per
 * adapter, attaches bidding-status and ad listeners that carry the unit id, and starts a load.
 * Readiness comes from the SDK's isAdReady. clearAd and show call notifyCustomUnready. clearAd,
 * show and some load paths remove the unit id from the pendingUnits of
 * AdEventReporter.fallbackSink, first installing an AdSdkInitializer there if the sink is null.
 * adUnitId is recorded by load and used by those removals.
 */
package app.ads2;

import android.app.Activity;
import android.content.Context;

import app.startup.AppContextHolder;

import com.anythink.interstitial.api.ATInterstitial;

import java.util.HashMap;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

public final class TopOnInterstitialAdapter extends BaseAdNetwork {
    /**
     * Empty until load runs, so a removal made before that targets the empty id.
     */
    public String adUnitId;
    public double bidPrice;
    public ATInterstitial interstitial;

    public TopOnInterstitialAdapter(@NotNull AdEventListener bidResponse) {
        super(bidResponse);
        this.adUnitId = "";
    }

    @Override
    public final void clearAd() {
        notifyCustomUnready();
        // Lazily installs an AdSdkInitializer as the fallback sink; the instanceof check still
        // covers a sink of another type.
        if (AdEventReporter.fallbackSink == null) {
            AdEventReporter.fallbackSink = new AdSdkInitializer();
        }
        Object sink = AdEventReporter.fallbackSink;
        if (sink instanceof AdSdkInitializer) {
            ((AdSdkInitializer) sink).pendingUnits.remove(this.adUnitId);
        }
    }

    @Override
    public final void destroyAd() {
        ATInterstitial aTInterstitial = this.interstitial;
        if (aTInterstitial != null) {
            // The listener is detached before the reference is dropped, so later SDK callbacks no
            // longer reach this adapter.
            aTInterstitial.setAdListener(null);
        }
        this.interstitial = null;
    }

    @Override
    public final boolean isNotReady() {
        ATInterstitial aTInterstitial = this.interstitial;
        // Example: a null interstitial and one that is still loading both report not ready.
        return aTInterstitial == null || !aTInterstitial.isAdReady();
    }

    @Override
    public final void load(@NotNull String str, @NotNull HashMap hashMap) {
        this.adUnitId = str;
        Context context = AppContextHolder.getAppContext();
        Unit unit;
        if (context != null) {
            ATInterstitial aTInterstitial2 = this.interstitial;
            // The interstitial and its listeners are created only on the first load; later loads
            // reuse them and just call load again.
            if (aTInterstitial2 == null) {
                this.interstitial = new ATInterstitial(context, str);
                // The id is removed from pendingUnits only when the new instance is not yet ready.
                if (!this.interstitial.isAdReady()) {
                    if (AdEventReporter.fallbackSink == null) {
                        AdEventReporter.fallbackSink = new AdSdkInitializer();
                    }
                    Object sink = AdEventReporter.fallbackSink;
                    if (sink instanceof AdSdkInitializer) {
                        ((AdSdkInitializer) sink).pendingUnits.remove(this.adUnitId);
                    }
                }
                ATInterstitial aTInterstitial3 = this.interstitial;
                if (aTInterstitial3 != null) {
                    aTInterstitial3.setAdSourceStatusListener(new BiddingStatusListener(this, str));
                }
                ATInterstitial aTInterstitial4 = this.interstitial;
                if (aTInterstitial4 != null) {
                    aTInterstitial4.setAdListener(new TopOnInterstitialListener(this, str));
                }
            } else {
                if (!aTInterstitial2.isAdReady()) {
                    if (AdEventReporter.fallbackSink == null) {
                        AdEventReporter.fallbackSink = new AdSdkInitializer();
                    }
                    Object sink = AdEventReporter.fallbackSink;
                    if (sink instanceof AdSdkInitializer) {
                        ((AdSdkInitializer) sink).pendingUnits.remove(this.adUnitId);
                    }
                }
            }
            ATInterstitial aTInterstitial5 = this.interstitial;
            if (aTInterstitial5 != null) {
                // unit is set only when a load was actually started; a null context leaves it
                // null, which leads to the load-null failure below.
                aTInterstitial5.load();
                unit = Unit.INSTANCE;
            } else {
                unit = null;
            }
        } else {
            unit = null;
        }
        if (unit == null) {
            onLoadFailed(-10008, "ERROR_LOAD_NULL");
        }
    }

    @Override
    public final boolean show(@NotNull Activity activity) {
        // The unready notice and the pending-id removal happen before the ready check, so they run
        // even when nothing is shown and false is returned.
        notifyCustomUnready();
        if (AdEventReporter.fallbackSink == null) {
            AdEventReporter.fallbackSink = new AdSdkInitializer();
        }
        Object sink = AdEventReporter.fallbackSink;
        if (sink instanceof AdSdkInitializer) {
            ((AdSdkInitializer) sink).pendingUnits.remove(this.adUnitId);
        }
        ATInterstitial aTInterstitial = this.interstitial;
        if (aTInterstitial != null && aTInterstitial.isAdReady()) {
            ATInterstitial aTInterstitial2 = this.interstitial;
            if (aTInterstitial2 != null) {
                aTInterstitial2.show(activity);
            }
            // true only means the SDK's show was called on a ready interstitial.
            return true;
        }
        return false;
    }
}
