/*
 * View binding for a FrameLayout-rooted layout with one icon and one title text; it stores the
 * given views and returns the frame as its root.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class FrameIconTextBinding implements ViewBinding {
    @NonNull
    public final FrameLayout frameRoot;
    @NonNull
    public final AppCompatImageView iconView;
    @NonNull
    public final AppCompatTextView titleText;

    public FrameIconTextBinding(
            @NonNull FrameLayout frameRoot,
            @NonNull AppCompatImageView iconView,
            @NonNull AppCompatTextView titleText
    ) {
        this.frameRoot = frameRoot;
        this.iconView = iconView;
        this.titleText = titleText;
    }

    /**
     * Returns the frame passed as the first constructor argument; the icon and title are its
     * children.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return frameRoot;
    }

}
