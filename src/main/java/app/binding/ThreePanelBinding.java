/*
 * View binding for a LinearLayout root holding two FrameLayouts; it stores them and returns the
 * root.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ThreePanelBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final FrameLayout adContainer;
    @NonNull
    public final FrameLayout rightFrame;

    /**
     * leftFrame is stored as adContainer and rightFrame as rightFrame, so callers must pass the
     * left frame second.
     */
    public ThreePanelBinding(
            @NonNull LinearLayout rootLayout,
            @NonNull FrameLayout leftFrame,
            @NonNull FrameLayout rightFrame
    ) {
        this.rootLayout = rootLayout;
        this.adContainer = leftFrame;
        this.rightFrame = rightFrame;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

}
