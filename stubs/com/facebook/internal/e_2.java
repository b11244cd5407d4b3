// Stand-in for Facebook SDK internals com.facebook.internal.e_2 (only the nested feature callback the code implements).
package com.facebook.internal;

public class e_2 {
    public interface a_2 {
        void f(boolean enabled);
    }
}
