// Stand-in for Facebook SDK internals com.facebook.internal.u_2, the SDK's utilities (only the helpers the code calls).
package com.facebook.internal;

public class u_2 {
    // whether data processing is restricted for this app; the stand-in has no such option set
    public static boolean s() {
        return false;
    }

    // the app's language, from the context's locale
    public static String k(android.content.Context context) {
        java.util.Locale locale = context == null ? java.util.Locale.getDefault() : context.getResources().getConfiguration().getLocales().get(0);
        return locale.getLanguage();
    }

    // a JSON array's items as strings
    public static java.util.List<String> e(org.json.JSONArray array) {
        java.util.List<String> list = new java.util.ArrayList<>();
        for (int i = 0; i < array.length(); i++) list.add(array.optString(i));
        return list;
    }
}
