/*
 * Holds the root frame, icon, label and value texts of a control item as final references that the
 * constructor sets once; getRoot returns the frame.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class PlayerControlBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootFrame;
    @NonNull
    public final AppCompatTextView tvLabel;
    @NonNull
    public final AppCompatTextView tvValue;
    @NonNull
    public final AppCompatImageView ivIcon;

    /**
     * The constructor takes the icon before the two texts, unlike the field order. tvLabel and
     * tvValue share a type, so swapping them compiles but shows each text in the other view.
     */
    public PlayerControlBinding(@NonNull FrameLayout rootFrame, @NonNull AppCompatImageView ivIcon, @NonNull AppCompatTextView tvLabel, @NonNull AppCompatTextView tvValue) {
        this.rootFrame = rootFrame;
        this.ivIcon = ivIcon;
        this.tvLabel = tvLabel;
        this.tvValue = tvValue;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootFrame;
    }

}
