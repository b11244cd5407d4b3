// Stand-in for Facebook SDK com.facebook.internal.Utility (only the helper the code calls).
package com.facebook.internal;

public class Utility {
    // a JSON object's members as a string map
    public static java.util.Map<String, String> g(org.json.JSONObject json) {
        java.util.Map<String, String> map = new java.util.HashMap<>();
        java.util.Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, json.optString(key));
        }
        return map;
    }
}
