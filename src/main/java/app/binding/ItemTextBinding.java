/*
 * Holds the root frame, icon, title and subtitle of a text item as final references that the
 * constructor sets once; getRoot returns the frame for the parent to attach.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class ItemTextBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootFrame;
    @NonNull
    public final AppCompatImageView ivIcon;
    @NonNull
    public final AppCompatTextView tvTitle;
    @NonNull
    public final AppCompatTextView tvSubtitle;

    /**
     * tvTitle and tvSubtitle share a type, so swapping them in a call compiles but shows each text
     * in the other view.
     */
    public ItemTextBinding(@NonNull FrameLayout rootFrame, @NonNull AppCompatImageView ivIcon, @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvSubtitle) {
        this.rootFrame = rootFrame;
        this.ivIcon = ivIcon;
        this.tvTitle = tvTitle;
        this.tvSubtitle = tvSubtitle;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootFrame;
    }

}
