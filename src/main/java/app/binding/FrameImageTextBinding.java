/*
 * View binding for a FrameLayout-rooted layout with an image and a title text; it stores the given
 * views and returns the frame as its root.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class FrameImageTextBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootFrame;
    @NonNull
    public final AppCompatImageView imageView;
    @NonNull
    public final AppCompatTextView titleText;

    public FrameImageTextBinding(
            @NonNull FrameLayout rootFrame,
            @NonNull AppCompatImageView imageView,
            @NonNull AppCompatTextView titleText
    ) {
        this.rootFrame = rootFrame;
        this.imageView = imageView;
        this.titleText = titleText;
    }

    /**
     * Returns the first constructor argument; this is the view to attach, not the image or the
     * text.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootFrame;
    }

}
