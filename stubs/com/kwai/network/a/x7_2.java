// Stand-in for Kwai ads SDK internals com.kwai.network.a.x7_2 (a crash message listener).
package com.kwai.network.a;

import com.kwai.network.library.crash.model.message.ExceptionMessage;

public interface x7_2 {
    void a(int type, ExceptionMessage message);
}
