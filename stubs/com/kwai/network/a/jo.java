// Stand-in for Kwai ads SDK internals com.kwai.network.a.jo (only the internal the code names).
package com.kwai.network.a;

public class jo {
    // SDK internal callback; nothing of the SDK runs behind the stand-in
    public static void b(jo owner, int type, float[] values) {
    }
}
