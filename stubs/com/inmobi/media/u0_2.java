// Stand-in for InMobi SDK internals com.inmobi.media.u0_2 (only the internal the code names).
package com.inmobi.media;

import android.app.ApplicationExitInfo;

public class u0_2 {
    // SDK internal callback; nothing of the SDK runs behind the stand-in
    public static void a(u0_2 owner, ApplicationExitInfo info) {
    }
}
