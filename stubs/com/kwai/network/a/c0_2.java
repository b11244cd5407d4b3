// Stand-in for Kwai ads SDK internals com.kwai.network.a.c0_2 (only its nested types are named).
package com.kwai.network.a;

public class c0_2 {
    public static class b_2 {
    }

    public static class c_2 {
    }
}
