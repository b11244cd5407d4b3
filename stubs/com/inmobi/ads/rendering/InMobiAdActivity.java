// Stand-in for InMobi SDK com.inmobi.ads.rendering.InMobiAdActivity (only the touch handlers the code names).
package com.inmobi.ads.rendering;

import android.view.MotionEvent;
import android.view.View;

public class InMobiAdActivity {
    // SDK internal callback; nothing of the SDK runs behind the stand-in, so it handles nothing
    public static boolean a(InMobiAdActivity activity, View view, MotionEvent event) {
        return false;
    }

    // SDK internal callback; nothing of the SDK runs behind the stand-in, so it handles nothing
    public static boolean b(InMobiAdActivity activity, View view, MotionEvent event) {
        return false;
    }

    // SDK internal callback; nothing of the SDK runs behind the stand-in, so it handles nothing
    public static boolean c(InMobiAdActivity activity, View view, MotionEvent event) {
        return false;
    }

    // SDK internal callback; nothing of the SDK runs behind the stand-in, so it handles nothing
    public static boolean d(InMobiAdActivity activity, View view, MotionEvent event) {
        return false;
    }
}
