/*
 * View binding for a layout rooted at a FrameLayout, holding an icon, a linear container, an inner
 * frame and a label. It only stores the views its caller found, and it reports the outer frame as
 * its root.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

public final class FrameIconGroupBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootFrame;
    @NonNull
    public final AppCompatImageView iconView;
    @NonNull
    public final LinearLayoutCompat containerLayout;
    @NonNull
    public final FrameLayout contentFrame;
    @NonNull
    public final AppCompatTextView labelText;

    public FrameIconGroupBinding(
            @NonNull FrameLayout rootFrame,
            @NonNull AppCompatImageView iconView,
            @NonNull LinearLayoutCompat containerLayout,
            @NonNull FrameLayout contentFrame,
            @NonNull AppCompatTextView labelText
    ) {
        this.rootFrame = rootFrame;
        this.iconView = iconView;
        this.containerLayout = containerLayout;
        this.contentFrame = contentFrame;
        this.labelText = labelText;
    }

    /**
     * Returns the outer frame passed first to the constructor, not the inner contentFrame; this is
     * the view callers add to a parent.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootFrame;
    }

}
