// Stand-in for com.okvideo.OkVideo, the maker's native request signer: the sign is an HMAC-SHA256 over the request's base info, nonce and timestamp, keyed by the app's package name.
package com.okvideo;

import android.content.Context;

import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class OkVideo {
    private OkVideo() {}

    public static String BE(Context context, String base, String nonce, String timestamp) {
        String key = context == null ? "" : context.getPackageName();
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            byte[] digest = mac.doFinal((base + "\n" + nonce + "\n" + timestamp).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException("HmacSHA256 unavailable", e);
        }
    }
}
