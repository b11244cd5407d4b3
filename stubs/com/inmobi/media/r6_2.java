// Stand-in for InMobi SDK internals com.inmobi.media.r6_2 (only the internal the code names).
package com.inmobi.media;

public class r6_2 {
    // SDK internal callback; nothing of the SDK runs behind the stand-in
    public static void a(r6_2 owner, t9_2 value) {
    }
}
