// Stand-in for InMobi SDK internals com.inmobi.media.x6_2 (only the internal the code names).
package com.inmobi.media;

public class x6_2 {
    // SDK internal callback; nothing of the SDK runs behind the stand-in
    public static void a(java.util.Map<?, ?> values, String key) {
    }
}
