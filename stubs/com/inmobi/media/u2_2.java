// Stand-in for InMobi SDK internals com.inmobi.media.u2_2 (only the internal the code names).
package com.inmobi.media;

public class u2_2 {
    public static class b_2 {
        // SDK internal callback; nothing of the SDK runs behind the stand-in
        public static void a(java.util.List<?> items) {
        }
    }
}
