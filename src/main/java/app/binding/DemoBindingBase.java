/*
 * Abstract data binding for the demo activity layout, with one back-listener variable and no
 * observable-field slots. inflate builds it from R.layout.activity_demo.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.free.screenrecorder.videoeditor.R;

import com.galdavex.videoet.ui.activity.DemoActivity;

public abstract class DemoBindingBase extends ViewDataBinding {
    public static final int DEFAULT_ID = 0;

    protected DemoActivity.BackListener mDemoListener;

    public DemoBindingBase(View view, Object obj) {
        // The arguments arrive as (view, obj), but ViewDataBinding takes the component first, so
        // they are swapped here.
        super(obj, view, 0);
    }

    @NonNull
    public static DemoBindingBase inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must add the binding's root
        // view to a hierarchy itself.
        return DataBindingUtil.inflate(inflater, R.layout.activity_demo, null, false);
    }

    @Nullable
    public DemoActivity.BackListener getDemoListener() {
        return mDemoListener;
    }

    public abstract void setDemoListener(@Nullable DemoActivity.BackListener listener);
}
