// Stand-in for Kwai ads SDK internals com.kwai.network.a.tl (only the internal the code names).
package com.kwai.network.a;

public class tl {
    // SDK internal callback; nothing of the SDK runs behind the stand-in
    public static void a(tl owner) {
    }
}
