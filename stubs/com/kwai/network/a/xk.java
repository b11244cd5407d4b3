// Stand-in for Kwai ads SDK internals com.kwai.network.a.xk (only its nested types are named).
package com.kwai.network.a;

public class xk {
    public static class c_2 {
    }

    public static class e_2 {
    }
}
