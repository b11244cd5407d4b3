package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.ContentLoadingProgressBar;

/**
 * Holds a frame layout and its loading bar. The frame is the root that getRoot returns.
 */
public final class FrameProgressBinding implements k4.a_2 {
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

    @Override
    @NonNull
    public final View getRoot() {
        return frameRoot;
    }

}
