// Stand-in for Material CanvasCompat (only its canvas operation callback).
package com.google.android.material.canvas;

import android.graphics.Canvas;

public final class CanvasCompat {
    public interface CanvasOperation {
        void run(Canvas canvas);
    }
}
