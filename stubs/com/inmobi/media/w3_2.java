// Stand-in for InMobi SDK internals com.inmobi.media.w3_2 (only the internal the code names).
package com.inmobi.media;

import android.content.Context;
import android.view.WindowInsets;

public class w3_2 {
    // SDK internal callback; nothing of the SDK runs behind the stand-in
    public static void a(WindowInsets insets, Context context) {
    }
}
