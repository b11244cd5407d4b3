package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds only a linear layout root, and getRoot returns that same instance.
 */
public final class RootLinearBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    public RootLinearBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
