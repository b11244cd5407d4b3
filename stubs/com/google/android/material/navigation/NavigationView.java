// Stand-in for Material NavigationView; a(...) is its shrunk draw operation (draws the children).
package com.google.android.material.navigation;

import android.content.Context;
import android.graphics.Canvas;
import android.widget.FrameLayout;

public class NavigationView extends FrameLayout {
    public NavigationView(Context context) {
        super(context);
    }

    public static void a(NavigationView view, Canvas canvas) {
        view.dispatchDraw(canvas);
    }
}
