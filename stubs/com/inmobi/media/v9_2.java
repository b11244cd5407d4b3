// Stand-in for InMobi SDK internals com.inmobi.media.v9_2 (only the internal the code names).
package com.inmobi.media;

public class v9_2 {
    // SDK internal callback; nothing of the SDK runs behind the stand-in
    public static void b(v9_2 owner) {
    }
}
