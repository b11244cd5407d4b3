// Stand-in for Kwai ads SDK internals com.kwai.network.a.k6_2 (a callback without arguments).
package com.kwai.network.a;

public interface k6_2 {
    void a();
}
