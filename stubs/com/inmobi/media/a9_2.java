// Stand-in for InMobi SDK internals com.inmobi.media.a9_2 (only the internals the code names).
package com.inmobi.media;

import android.view.View;
import android.view.ViewGroup;

public class a9_2 {
    // SDK internal callback; nothing of the SDK runs behind the stand-in
    public static void a(a9_2 owner, o8_2 data, View view) {
    }

    // SDK internal callback; nothing of the SDK runs behind the stand-in
    public static void a(a9_2 owner, i9_2 data, ViewGroup parent) {
    }
}
