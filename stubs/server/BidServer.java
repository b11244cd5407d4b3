// Plain stand-in for the ad mediation's header-bidding service (not the maker's code): answers the app's POST /dbid
// (app.ads2.DbIdService) with one Audience Network bid per requested unit; BackendServer serves it on its port.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;

import java.math.BigInteger;
import java.util.Locale;

import analytics.ReportUtils;

/**
 * A request lists units ("yxqa": "p8mk" the app's placement, "xv9e" the network's placement id) and settings
 * ("ed63": "bm9r" the device's bidder token). Each unit with a placement id and a token gets a bid: a price
 * derived from the placement id (0.50 to 5.49 dollars) and a bid payload ("n681") tied to the token and the
 * placement. The reply is the app's AdConfigResponse3: {"code","dssw","jjt7":{"bj0z":[{"jjt7":{"bid",...}}]}}.
 */
public final class BidServer {
    public static final String PATH = "/dbid";
    /** The app signs with AdGlobals.adUnitId as key; no setting fills it here, so the key is empty. */
    private static final String SIGN_KEY = "";

    private BidServer() {}

    /** The JSON answer to a request, given its headers (the signer's base, nonce, timestamp and sign) and body. */
    public static String answer(Headers headers, String body) {
        String expected = ReportUtils.md5Sign("base=" + headers.getFirst("base") + "&nonce=" + headers.getFirst("nonce")
                + "&timestamp=" + headers.getFirst("timestamp") + "&key=" + SIGN_KEY);
        if (!expected.toUpperCase(Locale.ENGLISH).equals(headers.getFirst("sign"))) {
            return "{\"code\":" + BackendServer.SIGN_INVALID + ",\"dssw\":false}";
        }
        JsonObject request = JsonParser.parseString(body).getAsJsonObject();
        String token = text(request.getAsJsonObject("ed63"), "bm9r");
        JsonArray networks = new JsonArray();
        JsonArray units = request.getAsJsonArray("yxqa");
        for (int i = 0; units != null && i < units.size(); i++) {
            String placementId = text(units.get(i).getAsJsonObject(), "xv9e");
            if (placementId.isEmpty() || token.isEmpty()) continue;
            JsonObject bid = new JsonObject();
            bid.addProperty("q28p", (50 + new BigInteger(ReportUtils.md5Sign(placementId), 16).mod(BigInteger.valueOf(500)).intValue()) / 100.0);
            bid.addProperty("n681", placementId + ":" + ReportUtils.md5Sign(token + ":" + placementId));
            bid.addProperty("marr", "USD");
            JsonObject strategy = new JsonObject();
            strategy.add("bid", bid);
            strategy.addProperty("bidid", ReportUtils.md5Sign(token + ":" + placementId + ":" + System.nanoTime()));
            strategy.addProperty("cur", "USD");
            JsonObject network = new JsonObject();
            network.add("jjt7", strategy);
            networks.add(network);
        }
        JsonObject data = new JsonObject();
        data.add("bj0z", networks);
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 0);
        reply.addProperty("dssw", true);
        reply.add("jjt7", data);
        return reply.toString();
    }

    private static String text(JsonObject object, String key) {
        JsonElement value = object == null ? null : object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
