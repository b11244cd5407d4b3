// Stand-in for InMobi SDK internals com.inmobi.media.c1_2 (only the internal the code names).
package com.inmobi.media;

public class c1_2 {
    // SDK internal callback; nothing of the SDK runs behind the stand-in
    public static void b(g_2 owner, String value) {
    }
}
