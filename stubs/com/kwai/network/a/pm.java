// Stand-in for Kwai ads SDK internals com.kwai.network.a.pm (only the members the code calls).
package com.kwai.network.a;

public class pm {
    // SDK internal: a touch at (x, y) in a view of the given size; nothing of the SDK listens behind the stand-in
    public void a(float x, float y, int width, int height) {
    }

    // SDK internal: a touch ended at (x, y) in a view of the given size
    public void b(float x, float y, int width, int height) {
    }
}
