/*
 * View binding for a FrameLayout-rooted layout with one ContentLoadingProgressBar; it stores both
 * views and returns the frame as its root.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;

public final class FrameProgressBinding implements ViewBinding {
    @NonNull
    public final FrameLayout frameRoot;
    @NonNull
    public final ContentLoadingProgressBar progressBar;

    public FrameProgressBinding(
            @NonNull FrameLayout frameRoot,
            @NonNull ContentLoadingProgressBar progressBar
    ) {
        this.frameRoot = frameRoot;
        this.progressBar = progressBar;
    }

    /**
     * The progress bar is a child of this frame.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return frameRoot;
    }

}
