// Stand-in for Kwai ads SDK internals com.kwai.network.a.vm (a sensor values listener).
package com.kwai.network.a;

public interface vm {
    void a(int type, float[] values);
}
