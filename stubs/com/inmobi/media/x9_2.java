// Stand-in for InMobi SDK internals com.inmobi.media.x9_2 (only the internal the code names).
package com.inmobi.media;

public class x9_2 {
    // SDK internal callback; nothing of the SDK runs behind the stand-in
    public static void a(n9_2 owner, o9_2 value) {
    }
}
