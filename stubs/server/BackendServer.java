// Replacement for the app's own backend (not the maker's code): guest login, push-token upload, feedback and the analytics tracker's reports over HTTP on 127.0.0.1, answering {"code","msg","data"}.
package server;

import com.free.screenrecorder.videoeditor.BuildConfig;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import analytics.ReportUtils;
import analytics.SignedPayloadBuilder;

/**
 * Start: {@code java -cp target/classes:<the Gson jar> server.BackendServer [port]} (the port of the app's base-URL
 * setting, BuildConfig.API_BASE_URL, 8787 by default), or {@code BackendServer.start(port)} from a test.
 */
public final class BackendServer {
    public static final String GUEST_LOGIN = "/user/guest_login";
    public static final String PUSH_TOKEN = "/user/push_token";
    public static final String FEEDBACK = "/user/feedback";
    /** The tracker's reports (BuildConfig.TRACKER_URL). */
    public static final String TRACKER_REPORT = "/tracker/report";
    /** Code for a missing or unknown token: the app drops its token and logs in again. */
    public static final int TOKEN_INVALID = 10102;
    public static final int SIGN_INVALID = 10101;
    public static final int BAD_REQUEST = 10001;

    private static final Pattern PACKAGE_NAME = Pattern.compile("\"package_name\"\\s*:\\s*\"([^\"]*)\"");
    private static final Pattern DEVICE_ID = Pattern.compile("\"(?:device_id|guid)\"\\s*:\\s*\"([^\"]*)\"");

    private final HttpServer http;
    private final SecureRandom random = new SecureRandom();
    /** token to device id */
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    /** device id to its last uploaded push token */
    private final Map<String, String> pushTokens = new ConcurrentHashMap<>();
    private final List<String> feedback = Collections.synchronizedList(new ArrayList<>());
    private final List<String> reports = Collections.synchronizedList(new ArrayList<>());

    private BackendServer(HttpServer http) {
        this.http = http;
    }

    public static BackendServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        BackendServer server = new BackendServer(http);
        http.createContext("/", server::handle);
        http.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8787;
        start(port);
        System.out.println("backend listening on http://127.0.0.1:" + port + "/");
    }

    public int getPort() { return http.getAddress().getPort(); }

    public void stop() { http.stop(0); }

    /** The push token last uploaded from a device, or null. */
    public String pushTokenOf(String deviceId) { return pushTokens.get(deviceId); }

    /** The feedback bodies received, in order. */
    public List<String> feedback() {
        synchronized (feedback) {
            return new ArrayList<>(feedback);
        }
    }

    /** The tracker reports accepted, in order. */
    public List<String> reports() {
        synchronized (reports) {
            return new ArrayList<>(reports);
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String body = read(ex.getRequestBody());
            if (BidServer.PATH.equals(path)) {
                send(ex, 200, BidServer.answer(ex.getRequestHeaders(), body));
                return;
            }
            if (!"POST".equals(ex.getRequestMethod())) {
                send(ex, 405, "{\"code\":" + BAD_REQUEST + ",\"msg\":\"POST only\",\"data\":null}");
                return;
            }
            if (TRACKER_REPORT.equals(path)) {
                if (!reportSigned(body)) {
                    send(ex, 403, "{\"code\":" + SIGN_INVALID + ",\"msg\":\"sign invalid\",\"data\":null}");
                } else {
                    reports.add(body);
                    reply(ex, 0, "success", null);
                }
                return;
            }
            String base = ex.getRequestHeaders().getFirst("base");
            if (!signed(base, ex.getRequestHeaders().getFirst("nonce"), ex.getRequestHeaders().getFirst("timestamp"),
                    ex.getRequestHeaders().getFirst("sign"))) {
                reply(ex, SIGN_INVALID, "sign invalid", null);
                return;
            }
            String deviceId = find(DEVICE_ID, base);
            if (GUEST_LOGIN.equals(path)) {
                String token = newToken();
                tokens.put(token, deviceId == null ? "" : deviceId);
                reply(ex, 0, "success", "{\"token\":\"" + token + "\"}");
                return;
            }
            String device = tokens.get(String.valueOf(ex.getRequestHeaders().getFirst("token")));
            if (device == null) {
                reply(ex, TOKEN_INVALID, "token invalid", null);
            } else if (PUSH_TOKEN.equals(path)) {
                Matcher m = Pattern.compile("\"push_token\"\\s*:\\s*\"([^\"]*)\"").matcher(body);
                if (!m.find() || m.group(1).isEmpty()) {
                    reply(ex, BAD_REQUEST, "push_token missing", null);
                } else {
                    pushTokens.put(device, m.group(1));
                    reply(ex, 0, "success", null);
                }
            } else if (FEEDBACK.equals(path)) {
                if (!body.matches("(?s).*\"content\"\\s*:\\s*\"[^\"]+\".*")) {
                    reply(ex, BAD_REQUEST, "content missing", null);
                } else {
                    feedback.add(body);
                    reply(ex, 0, "success", null);
                }
            } else {
                send(ex, 404, "{\"code\":404,\"msg\":\"no such endpoint\",\"data\":null}");
            }
        } finally {
            ex.close();
        }
    }

    /** The sign the app's signer puts on a request: HMAC-SHA256 of base, nonce and timestamp keyed by the package name. */
    private static boolean signed(String base, String nonce, String timestamp, String sign) {
        if (base == null || nonce == null || timestamp == null || sign == null) return false;
        String key = find(PACKAGE_NAME, base);
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec((key == null ? "" : key).getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            byte[] digest = mac.doFinal((base + "\n" + nonce + "\n" + timestamp).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) hex.append(String.format("%02x", b));
            return hex.toString().equals(sign);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * A tracker report's sign: the md5 of its fields but "sign" and the events "jjt7", laid out as the tracker's
     * SignedPayloadBuilder does, followed by the tracker's signing key (BuildConfig.TRACKER_SIGN_KEY).
     */
    private static boolean reportSigned(String body) {
        try {
            JsonObject report = JsonParser.parseString(body).getAsJsonObject();
            JsonElement sign = report.remove("sign");
            report.remove("jjt7");
            StringBuilder text = new StringBuilder();
            SignedPayloadBuilder.appendForSign(text, null, report, 0);
            return sign != null && ReportUtils.md5Sign(text.append(BuildConfig.TRACKER_SIGN_KEY).toString()).equals(sign.getAsString());
        } catch (RuntimeException e) {
            return false;
        }
    }

    private String newToken() {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) hex.append(String.format("%02x", b));
        return hex.toString();
    }

    private static String find(Pattern p, String text) {
        if (text == null) return null;
        Matcher m = p.matcher(text);
        return m.find() ? m.group(1) : null;
    }

    private static void reply(HttpExchange ex, int code, String msg, String dataJson) throws IOException {
        send(ex, 200, "{\"code\":" + code + ",\"msg\":\"" + msg + "\",\"data\":" + (dataJson == null ? "null" : dataJson) + "}");
    }

    private static void send(HttpExchange ex, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toString(StandardCharsets.UTF_8.name());
    }
}
