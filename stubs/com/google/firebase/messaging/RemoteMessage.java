// Stand-in for Firebase Cloud Messaging com.google.firebase.messaging.RemoteMessage (a received message: sender and data from its bundle).
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public final class RemoteMessage {
    private final Bundle bundle;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle == null ? new Bundle() : bundle;
    }

    public String getFrom() { return bundle.getString("from"); }

    public Map<String, String> getData() {
        Map<String, String> data = new HashMap<>();
        for (String key : bundle.keySet()) {
            if (!"from".equals(key) && bundle.get(key) instanceof String) data.put(key, bundle.getString(key));
        }
        return data;
    }
}
