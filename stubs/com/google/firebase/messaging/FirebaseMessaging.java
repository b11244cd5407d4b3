// Stand-in for Firebase Cloud Messaging com.google.firebase.messaging.FirebaseMessaging (a registration token generated once on the device and kept there).
package com.google.firebase.messaging;

import android.app.ActivityThread;
import android.app.Application;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.security.SecureRandom;

/**
 * The token is built from random characters and never registered with FCM servers, and nothing
 * here rotates it or calls onNewToken, unlike Firebase Cloud Messaging.
 */
public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();
    private static final String TOKEN_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_";

    private FirebaseMessaging() {}

    public static FirebaseMessaging getInstance() { return INSTANCE; }

    public Task<String> getToken() {
        Application app = ActivityThread.currentApplication();
        if (app == null) return Tasks.forException(new IllegalStateException("no application to keep the token in"));
        SharedPreferences prefs = app.getSharedPreferences("com.google.firebase.messaging", 0);
        synchronized (this) {
            String token = prefs.getString("token", null);
            if (token == null) {
                SecureRandom random = new SecureRandom();
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < 22; i++) sb.append(TOKEN_CHARS.charAt(random.nextInt(TOKEN_CHARS.length())));
                sb.append(":APA91b");
                for (int i = 0; i < 134; i++) sb.append(TOKEN_CHARS.charAt(random.nextInt(TOKEN_CHARS.length())));
                token = sb.toString();
                prefs.edit().putString("token", token).apply();
            }
            return Tasks.forResult(token);
        }
    }
}
