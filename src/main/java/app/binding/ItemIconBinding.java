/*
 * Holds the root frame, icon image and label text of an icon item as final references that the
 * constructor sets once; getRoot returns the frame.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class ItemIconBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootFrame;
    @NonNull
    public final AppCompatImageView ivIcon;
    @NonNull
    public final AppCompatTextView tvLabel;

    /**
     * This takes views that have already been found; nothing here inflates a layout or checks for
     * null.
     */
    public ItemIconBinding(@NonNull FrameLayout rootFrame, @NonNull AppCompatImageView ivIcon, @NonNull AppCompatTextView tvLabel) {
        this.rootFrame = rootFrame;
        this.ivIcon = ivIcon;
        this.tvLabel = tvLabel;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootFrame;
    }

}
