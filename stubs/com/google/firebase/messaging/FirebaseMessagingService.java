// Stand-in for Firebase Cloud Messaging com.google.firebase.messaging.FirebaseMessagingService (delivers a received message or a new token to the app's service).
package com.google.firebase.messaging;

import android.content.Intent;
import android.util.Log;

public class FirebaseMessagingService extends EnhancedIntentService {
    public static final String ACTION_NEW_TOKEN = "com.google.firebase.messaging.NEW_TOKEN";

    @Override
    public void handleIntent(Intent intent) {
        if (ACTION_NEW_TOKEN.equals(intent.getAction())) {
            onNewToken(intent.getStringExtra("token"));
        } else {
            onMessageReceived(new RemoteMessage(intent.getExtras()));
        }
    }

    public void onMessageReceived(RemoteMessage message) {
        Log.i("FirebaseMessaging", "message from " + message.getFrom() + " " + message.getData());
    }

    public void onNewToken(String token) {
        Log.i("FirebaseMessaging", "new token");
    }
}
