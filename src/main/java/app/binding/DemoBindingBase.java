package app.binding;

import android.view.View;

import androidx.annotation.Nullable;

import com.galdavex.videoet.ui.activity.DemoActivity;

/**
 * Base with one variable, demoListener. The constructor takes the view first, then the component
 * object.
 */
public abstract class DemoBindingBase extends p0.g_2 {
    public static final int DEFAULT_ID = 0;

    public DemoActivity.BackListener demoListener;

    public DemoBindingBase(View view, Object obj) {
        super(view, 0, obj);
    }

    public abstract void setDemoListener(@Nullable DemoActivity.BackListener listener);
}
