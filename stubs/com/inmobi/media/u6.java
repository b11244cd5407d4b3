// Stand-in for InMobi SDK internals com.inmobi.media.u6 (only the internals the code names).
package com.inmobi.media;

public class u6 {
    // SDK internal callback; nothing of the SDK runs behind the stand-in
    public static void b(u6 owner) {
    }

    // SDK internal callback; nothing of the SDK runs behind the stand-in
    public static void c(u6 owner) {
    }
}
