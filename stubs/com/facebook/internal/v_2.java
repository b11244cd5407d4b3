// Stand-in for Facebook SDK internals com.facebook.internal.v_2 (only the internal the code names).
package com.facebook.internal;

public class v_2 {
    // SDK internal callback; nothing of the SDK runs behind the stand-in
    public static void b(Object requests) {
    }
}
