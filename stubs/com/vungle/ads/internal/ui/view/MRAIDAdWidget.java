// Stand-in for Vungle SDK internals com.vungle.ads.internal.ui.view.MRAIDAdWidget (only the touch handler the code names).
package com.vungle.ads.internal.ui.view;

import android.view.MotionEvent;
import android.view.View;

public class MRAIDAdWidget {
    // SDK internal callback; nothing of the SDK runs behind the stand-in, so it handles nothing
    public static boolean a(MRAIDAdWidget widget, View view, MotionEvent event) {
        return false;
    }
}
