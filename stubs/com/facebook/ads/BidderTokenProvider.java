// Stand-in for Facebook Audience Network com.facebook.ads.BidderTokenProvider (a bidder token made once on the device and kept there).
package com.facebook.ads;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class BidderTokenProvider {
    private BidderTokenProvider() {}

    public static String getBidderToken(Context context) {
        if (context == null) return null;
        SharedPreferences prefs = context.getSharedPreferences("audience_network_stand_in", Context.MODE_PRIVATE);
        String token = prefs.getString("bidder_token", null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("bidder_token", token).apply();
        }
        return token;
    }
}
