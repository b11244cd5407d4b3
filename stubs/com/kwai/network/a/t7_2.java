// Stand-in for Kwai ads SDK internals com.kwai.network.a.t7_2 (only the internal the code names).
package com.kwai.network.a;

import com.kwai.network.library.crash.model.message.ExceptionMessage;

public class t7_2 {
    // SDK internal callback; nothing of the SDK runs behind the stand-in
    public static void a(int type, ExceptionMessage message) {
    }
}
