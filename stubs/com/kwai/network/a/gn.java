// Stand-in for Kwai ads SDK internals com.kwai.network.a.gn (only the nested listener the code implements).
package com.kwai.network.a;

public class gn {
    public interface a_2 {
        void a(float x, float y, int width, int height);
    }
}
