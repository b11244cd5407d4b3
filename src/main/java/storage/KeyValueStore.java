/*
 * Every method goes through one static SharedPreferences shared by the whole process. init opens
 * it once, and later calls keep the first one. Each getter and setter first checks that it is
 * open, so before init writes are dropped and reads return the default. Writes use apply, which
 * updates memory at once and saves to disk in the background.
 */
package storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The tracker's own persistent store (not the app's settings store): one SharedPreferences file,
 * opened by init. Reads before init return the defaults.
 */
public final class KeyValueStore {
    private static SharedPreferences prefs;
    private static final KeyValueStore store = new KeyValueStore();

    public static synchronized void init(Context context) {
        if (prefs == null) {
            // Taking the application context keeps the static field from holding an activity.
            prefs = context.getApplicationContext().getSharedPreferences("tracker_store", Context.MODE_PRIVATE);
        }
    }

    public static KeyValueStore getEditor() {
        return store;
    }

    public static KeyValueStore getStore() {
        return store;
    }

    /**
     * The value comes before the key here and in readInt and putLong, unlike putString.
     */
    public void putInt(int value, String key) {
        if (prefs != null) prefs.edit().putInt(key, value).apply();
    }

    public int readInt(int defaultValue, String key) {
        return prefs == null ? defaultValue : prefs.getInt(key, defaultValue);
    }

    public static boolean getBoolean(String key) {
        return prefs != null && prefs.getBoolean(key, false);
    }

    public static void setFlag(String key) {
        if (prefs != null) prefs.edit().putBoolean(key, true).apply();
    }

    public static long getLong(String key, long defaultValue) {
        return prefs == null ? defaultValue : prefs.getLong(key, defaultValue);
    }

    public static void putLong(long value, String key) {
        if (prefs != null) prefs.edit().putLong(key, value).apply();
    }

    public static String getString(String key, String defaultValue) {
        return prefs == null ? defaultValue : prefs.getString(key, defaultValue);
    }

    public static void putString(String key, String value) {
        if (prefs != null) prefs.edit().putString(key, value).apply();
    }

    public static void remove(String key) {
        if (prefs != null) prefs.edit().remove(key).apply();
    }
}
