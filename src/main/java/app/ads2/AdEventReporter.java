/*
 * Builds one JSON event for each ad lifecycle step (should show, show request, show result,
 * instance request result, ping back) and hands it to AdGlobals.activeLoader. Every method stamps
 * the current time and the global placement, copies its arguments under short property keys and
 * sends nothing when no listener is set. The four methods that take an AdPriceInfo read its
 * timeout, ad type and ad network id, and the show result and ping back also convert its price.
 */
package app.ads2;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.jetbrains.annotations.NotNull;

import adhandler.JsonListener;
import adconfig.AdPriceInfo;

public final class AdEventReporter {
    public static FacebookBidderAdapter secondarySink;
    public static AsyncSdkInitializer primarySink;
    public static AdSdkInitializer fallbackSink;

    /**
     * 上报 should_show 事件，附带按广告类型换算的类型值
     */
    public static void reportShouldShow(@NotNull String unitId, @NotNull String source, int adType) {
        final String event = "should_show";
        long tt = System.currentTimeMillis();
        String placementId = AdGlobals.placement;
        // Maps the caller's ad type to a type id from the matching AdTypes entry for this unit: 1
        // rewarded, 2 banner, 3 interstitial, 4 native, 5 splash, 10 other, and any other value to
        // 0. For example, SecondaryReportAdapter passes 2, so the id comes from
        // AdTypes.BANNER.toTypeId(unitId).
        int adTypeToAdT = adType != 10 ? (adType != 1 ? (adType != 2 ? (adType != 3 ? (adType != 4 ? (adType != 5 ? 0 : AdTypes.SPLASH.toTypeId(unitId)) : AdTypes.NATIVE.toTypeId(unitId)) : AdTypes.INTERSTITIAL.toTypeId(unitId)) : AdTypes.BANNER.toTypeId(unitId)) : AdTypes.REWARDED.toTypeId(unitId)) : AdTypes.OTHER.toTypeId(unitId);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("y9uj", event);
        jsonObject.addProperty("timestamp", tt);
        jsonObject.addProperty("xaww", placementId);
        // The raw ad type goes out under two keys and the mapped id under a third, so a receiver
        // gets both forms.
        jsonObject.addProperty("fpgc", adType);
        jsonObject.addProperty("xzdp", adType);
        jsonObject.addProperty("mlw5", source);
        jsonObject.addProperty("u5f1", adTypeToAdT);
        jsonObject.addProperty("wv0m", unitId);
        // Reading the listener into a local means the null check and the call see the same object
        // even if the global changes in between. With no listener the event is dropped.
        JsonListener listener = AdGlobals.activeLoader;
        if (listener != null) {
            listener.onEvent(jsonObject);
        }
    }

    /**
     * 展示结果
     */
    public static void reportShowResult(@NotNull String pricePlaceId, int interval, @NotNull AdPriceInfo price) {
        long tt = System.currentTimeMillis();
        String placementId = AdGlobals.placement;
        // The timestamp is the report time, while the timeout, network name and network id are
        // copied from the price info.
        long bidT = price.timeoutMillis;
        String adSource = price.networkName;
        int adS = price.networkId;
        // price is in thousandths, so 2500 gives 2.5. BigDecimal divides to nine places with
        // half-up rounding before the result becomes a double.
        double bidP = (new BigDecimal(price.price).divide(new BigDecimal(1000), 9, RoundingMode.HALF_UP)).doubleValue();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("y9uj", "show_result");
        jsonObject.addProperty("timestamp", tt);
        jsonObject.addProperty("xaww", placementId);
        jsonObject.addProperty("akug", bidT);
        jsonObject.addProperty("qd8b", price.adType);
        jsonObject.addProperty("fpgc", price.adNetworkId);
        jsonObject.addProperty("xzdp", price.adNetworkId);
        jsonObject.addProperty("mlw5", adSource);
        jsonObject.addProperty("zknd", adS);
        // The caller's price place id and interval are the only values here not taken from the
        // price info or the globals.
        jsonObject.addProperty("r8nm", pricePlaceId);
        jsonObject.addProperty("jvym", interval);
        jsonObject.addProperty("mgym", bidP);
        jsonObject.addProperty("wv0m", price.placementId);
        JsonListener listener = AdGlobals.activeLoader;
        if (listener != null) {
            listener.onEvent(jsonObject);
        }
    }

    /**
     * 平台广告请求至Adsource端的展示请求
     */
    public static void reportShowRequest(@NotNull AdPriceInfo price) {
        // Sends the same base fields as the show result, but without network id, price, place id
        // or interval.
        long tt = System.currentTimeMillis();
        String placementId = AdGlobals.placement;
        long bidT = price.timeoutMillis;
        String adSource = price.networkName;
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("y9uj", "show_request");
        jsonObject.addProperty("timestamp", tt);
        jsonObject.addProperty("xaww", placementId);
        jsonObject.addProperty("akug", bidT);
        jsonObject.addProperty("qd8b", price.adType);
        jsonObject.addProperty("fpgc", price.adNetworkId);
        jsonObject.addProperty("xzdp", price.adNetworkId);
        jsonObject.addProperty("mlw5", adSource);
        jsonObject.addProperty("wv0m", price.placementId);
        JsonListener listener = AdGlobals.activeLoader;
        if (listener != null) {
            listener.onEvent(jsonObject);
        }
    }

    /**
     * 广告源请求结束结果
     */
    public static void reportInstanceRequest(final long endTime, final int interval, @NotNull AdPriceInfo price) {
        final String event = "instance_request_result";
        long tt = System.currentTimeMillis();
        String placementId = AdGlobals.placement;
        long bidT = price.timeoutMillis;
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("y9uj", event);
        jsonObject.addProperty("timestamp", tt);
        jsonObject.addProperty("xaww", placementId);
        jsonObject.addProperty("akug", bidT);
        jsonObject.addProperty("qd8b", price.adType);
        jsonObject.addProperty("fpgc", price.adNetworkId);
        jsonObject.addProperty("xzdp", price.adNetworkId);
        // endTime comes from the caller and is sent beside the report-time timestamp, so the two
        // values can differ.
        jsonObject.addProperty("pgvd", endTime);
        jsonObject.addProperty("jvym", interval);
        jsonObject.addProperty("wv0m", price.placementId);
        JsonListener listener = AdGlobals.activeLoader;
        if (listener != null) {
            listener.onEvent(jsonObject);
        }
    }

    /**
     * Ping Back
     */
    public static void reportPingBack(@NotNull String event, final int eventCode, @NotNull AdPriceInfo price) {
        long tt = System.currentTimeMillis();
        String placementId = AdGlobals.placement;
        long bidT = price.timeoutMillis;
        String adSource = price.networkName;
        int adNetwork = price.networkId;
        // Uses the same thousandths-to-units division as the show result, so a price of 750 is
        // reported as 0.75.
        double bidP = (new BigDecimal(price.price).divide(new BigDecimal(1000), 9, RoundingMode.HALF_UP)).doubleValue();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("y9uj", "ping_back_v2");
        jsonObject.addProperty("timestamp", tt);
        jsonObject.addProperty("xaww", placementId);
        jsonObject.addProperty("akug", bidT);
        jsonObject.addProperty("qd8b", price.adType);
        jsonObject.addProperty("fpgc", price.adNetworkId);
        jsonObject.addProperty("xzdp", price.adNetworkId);
        jsonObject.addProperty("mlw5", adSource);
        jsonObject.addProperty("zknd", adNetwork);
        // The event type is fixed to ping_back_v2, so ping backs all share one type and differ
        // only by the caller's event name here and by eventCode.
        jsonObject.addProperty("r8nm", event);
        jsonObject.addProperty("mgym", bidP);
        jsonObject.addProperty("gb0l", eventCode);
        jsonObject.addProperty("wv0m", price.placementId);
        JsonListener listener = AdGlobals.activeLoader;
        if (listener != null) {
            listener.onEvent(jsonObject);
        }
    }

}
