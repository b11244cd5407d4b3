// Stand-in for InMobi SDK internals com.inmobi.media.y3_2 (only the touch handlers the code names).
package com.inmobi.media;

import android.view.MotionEvent;
import android.view.View;

public class y3_2 {
    // SDK internal callback; nothing of the SDK runs behind the stand-in, so it handles nothing
    public static boolean a(y3_2 owner, View view, MotionEvent event) {
        return false;
    }

    // SDK internal callback; nothing of the SDK runs behind the stand-in, so it handles nothing
    public static boolean b(y3_2 owner, View view, MotionEvent event) {
        return false;
    }

    // SDK internal callback; nothing of the SDK runs behind the stand-in, so it handles nothing
    public static boolean c(y3_2 owner, View view, MotionEvent event) {
        return false;
    }

    // SDK internal callback; nothing of the SDK runs behind the stand-in, so it handles nothing
    public static boolean d(y3_2 owner, View view, MotionEvent event) {
        return false;
    }
}
