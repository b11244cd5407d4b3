// Stand-in for Kwai ads SDK internals com.kwai.network.a.d6_2 (only the internal the code names).
package com.kwai.network.a;

public class d6_2 {
    // SDK internal callback; nothing of the SDK runs behind the stand-in
    public static void a(String url, c0_2.c_2 request, String path, c0_2.b_2 callback) {
    }
}
