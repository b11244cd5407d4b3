/*
 * Relays banner ad callbacks to a BannerAd2 host, mostly one to one. Three counters separate the
 * first fill and the first impression from later automatic refreshes. The first fill and first
 * impression go to the host's normal success and finish paths. Later refreshes are sent instead as
 * banner_fill_refresh and banner_show_refresh JSON events to AdGlobals.activeLoader. Price and
 * network callbacks update the host's bid price and its adEvent, which the refresh events later
 * read.
 */
package app.ads2;

import adhandler.JsonListener;
import adconfig.AdPriceInfo;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

import org.jetbrains.annotations.NotNull;

public final class BannerEventRelay implements AdEventListener {
    public final BannerAd2 host;
    /**
     * Number of onReady calls so far; a nonzero value means the banner has filled at least once.
     */
    public int refreshCount;
    /**
     * Number of onLoadFailed calls; a nonzero value also makes any later onReady count as a
     * refresh.
     */
    public int failureCount;
    /**
     * Number of onImpression calls; only the first one finishes the host's show.
     */
    public int showCount;

    public BannerEventRelay(BannerAd2 host) { this.host = host; }

    @Override
    public void onEcpmReady(double ecpm) { host.recordLossPrice(ecpm); }

    @Override
    public void onLoadFailed(int code, String msg) {
        // A failure reaches the host only if nothing has filled or failed before, so failed
        // refreshes are counted but not surfaced.
        if (this.refreshCount == 0 && this.failureCount == 0) this.host.onLoadFailed(code, msg);
        this.failureCount++;
    }

    @Override
    public void onShowFailed(int code, String msg) { host.onShowFailed(code, msg); }

    @Override
    public void onImpression() {
        // The first show completes the host's show. Any later show is a refresh and is reported as
        // banner_show_refresh instead.
        if (this.showCount == 0) {
            this.host.onFinish();
            AdPriceInfo info = this.host.adEvent;
            // On the first show, only an ad with adType 11 pushes its adEvent price into the host.
            if (info.adType == 11) this.host.updatePrice(info.price);
        } else {
            this.host.cancelExpireTimer();
            String sid = this.host.sessionId.toString();
            long ts = System.currentTimeMillis();
            String appId = AdGlobals.placement;
            AdPriceInfo info = this.host.adEvent;
            long startTime = info.startTime;
            String unitId = info.placementId;
            int adId = info.networkId;
            // Revenue is adEvent.price divided by 1000 and rounded half-up to 9 decimals; for
            // example, a price of 2.5 gives 0.0025.
            double revenue = new BigDecimal(info.price).divide(new BigDecimal(1000), 9, RoundingMode.HALF_UP).doubleValue();

            JsonObject json = new JsonObject();
            json.addProperty("y9uj", "banner_show_refresh");
            json.addProperty("timestamp", ts);
            json.addProperty("xaww", appId);
            json.addProperty("akug", startTime);
            json.addProperty("qd8b", info.adType);
            json.addProperty("fpgc", info.getFormat());
            json.addProperty("xzdp", info.getFormat());
            json.addProperty("mlw5", unitId);
            json.addProperty("zknd", adId);
            json.addProperty("r8nm", sid);
            json.addProperty("mgym", revenue);
            json.addProperty("wv0m", info.sessionId);

            // With no active loader, the refresh event is dropped.
            JsonListener listener = AdGlobals.activeLoader;
            if (listener != null) listener.onEvent(json);

            // ShowCallbackTask runs on the main dispatcher in GlobalScope, so it is not tied to
            // any caller's scope.
            BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT, (scope, completion) -> { new ShowCallbackTask(this.host).run(); return kotlin.Unit.INSTANCE; });
        }
        // Incremented after the branch so the check above sees the count from before this
        // impression.
        this.showCount++;
    }

    @Override
    public void onToponCustomUnReady() {
        this.host.notifyToponUnready();
    }

    @Override
    public void onPriceUpdate(double price) { this.host.setBidPrice(price); }

    /**
     * Stored on adEvent so that later refresh events report this network id.
     */
    @Override
    public void onNetworkIdResolved(int networkId) { this.host.adEvent.networkId = networkId; }

    @Override
    public void onRevenue(@NotNull BidPrice info) { this.host.onBid(info); }

    @Override
    public void setEcpm(double ecpm) {
        this.host.recordWinPrice(ecpm);
    }

    @Override
    public void onClick() { host.reportClick(); }

    @Override
    public void onLoaded() { host.markLoaded(); }

    @Override
    public void onDismiss() { host.onRewarded(); }

    @Override
    public void onClose() { host.reportClose(); }

    @Override
    public void onReady() {
        // A fill counts as the initial success only if nothing has filled or failed before; after
        // one failure, a later fill is reported as a refresh.
        if (this.refreshCount == 0 && this.failureCount == 0) {
            host.onSuccess();
        } else {
            AdPriceInfo info = this.host.adEvent;
            long ts = System.currentTimeMillis();
            String appId = AdGlobals.placement;
            long startTime = info.startTime;
            int adId = info.networkId;

            JsonObject json = new JsonObject();
            json.addProperty("y9uj", "banner_fill_refresh");
            json.addProperty("timestamp", ts);
            json.addProperty("xaww", appId);
            json.addProperty("akug", startTime);
            json.addProperty("qd8b", info.adType);
            json.addProperty("fpgc", info.getFormat());
            json.addProperty("xzdp", info.getFormat());
            json.addProperty("zknd", adId);
            json.addProperty("wv0m", info.sessionId);

            JsonListener listener = AdGlobals.activeLoader;
            if (listener != null) listener.onEvent(json);
        }
        this.refreshCount++;
    }
}
