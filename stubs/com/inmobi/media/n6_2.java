// Stand-in for InMobi SDK internals com.inmobi.media.n6_2 (only the internals the code names).
package com.inmobi.media;

public class n6_2 {
    // SDK internal callback; nothing of the SDK runs behind the stand-in
    public static void a(n6_2 owner) {
    }

    // SDK internal callback; nothing of the SDK runs behind the stand-in
    public static void b(n6_2 owner, String value) {
    }

    // SDK internal callback; nothing of the SDK runs behind the stand-in
    public static void c(n6_2 owner) {
    }
}
