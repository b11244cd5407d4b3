/*
 * View binding for a LinearLayout root holding one FrameLayout; it stores both views and returns
 * the linear layout as its root.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FramedPanelBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final FrameLayout contentFrame;

    public FramedPanelBinding(
            @NonNull LinearLayout rootLayout,
            @NonNull FrameLayout contentFrame
    ) {
        this.rootLayout = rootLayout;
        this.contentFrame = contentFrame;
    }

    /**
     * Returns the outer LinearLayout, not contentFrame.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

}
