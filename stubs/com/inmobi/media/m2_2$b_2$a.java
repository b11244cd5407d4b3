// Stand-in for InMobi SDK internals com.inmobi.media.m2_2$b_2$a (only the internal the code names).
package com.inmobi.media;

import android.webkit.WebView;

public class m2_2$b_2$a {
    // SDK internal callback; nothing of the SDK runs behind the stand-in
    public static void a(WebView view) {
    }
}
