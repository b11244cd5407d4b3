// Stand-in for InMobi SDK internals com.inmobi.media.p1_2 (only the internal the code names).
package com.inmobi.media;

public class p1_2 {
    // SDK internal callback; nothing of the SDK runs behind the stand-in
    public static void g(p1_2 owner) {
    }
}
