// Stand-in for Facebook SDK internals com.facebook.internal.n_2, the SDK's logger (only its log call).
package com.facebook.internal;

public class n_2 {
    public static class a_2 {
        // logs a formatted message for a logging behavior under the tag
        public static void b(Object behavior, String tag, String format, Object... args) {
            android.util.Log.d(tag == null ? "FacebookSDK" : tag, "[" + behavior + "] " + String.format(format, args));
        }
    }
}
