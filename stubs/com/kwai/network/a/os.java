// Stand-in for Kwai ads SDK internals com.kwai.network.a.os (only the internal the code names).
package com.kwai.network.a;

public class os {
    // SDK internal callback; nothing of the SDK runs behind the stand-in
    public static void a(ks target) {
    }
}
