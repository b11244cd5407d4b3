// Stand-in for InMobi SDK internals com.inmobi.media.y1_2 (only the internal the code names).
package com.inmobi.media;

public class y1_2 {
    // SDK internal callback; nothing of the SDK runs behind the stand-in
    public static void a(y1_2 owner) {
    }
}
