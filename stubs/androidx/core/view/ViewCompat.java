// Stand-in for androidx.core ViewCompat: installs an OnApplyWindowInsetsListener on the platform view.
package androidx.core.view;

import android.view.View;

public class ViewCompat {
    protected ViewCompat() {
    }

    public static void setOnApplyWindowInsetsListener(View view, OnApplyWindowInsetsListener listener) {
        if (listener == null) {
            view.setOnApplyWindowInsetsListener(null);
            return;
        }
        view.setOnApplyWindowInsetsListener((v, insets) ->
                listener.onApplyWindowInsets(v, WindowInsetsCompat.toWindowInsetsCompat(insets, v)).toWindowInsets());
    }

    public static void requestApplyInsets(View view) {
        view.requestApplyInsets();
    }

    /** Hands the content to the view's receiver (API 31+); returns what was not consumed, or null. */
    public static j_2 performReceiveContent(View view, j_2 payload) {
        if (android.os.Build.VERSION.SDK_INT < 31) return payload;
        android.view.ContentInfo.Builder b = new android.view.ContentInfo.Builder(payload.clip, payload.source)
                .setLinkUri(payload.linkUri).setExtras(payload.extras);
        return view.performReceiveContent(b.build()) == null ? null : payload;
    }
}
