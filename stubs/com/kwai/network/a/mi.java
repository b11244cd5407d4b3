// Stand-in for Kwai ads SDK internals com.kwai.network.a.mi (only the touch handler the code names).
package com.kwai.network.a;

import android.view.MotionEvent;
import android.view.View;

public class mi {
    // SDK internal callback; nothing of the SDK runs behind the stand-in, so it handles nothing
    public static boolean a(mi owner, View view, MotionEvent event) {
        return false;
    }
}
