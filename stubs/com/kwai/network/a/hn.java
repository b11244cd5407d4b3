// Stand-in for Kwai ads SDK internals com.kwai.network.a.hn (only the internal the code names).
package com.kwai.network.a;

public class hn {
    // SDK internal callback; nothing of the SDK runs behind the stand-in
    public static void a(hn owner, gn.a_2 listener) {
    }
}
