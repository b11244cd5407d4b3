/*
 * Abstract data binding that exposes one media3 PlayerView, with no observable-field slots and an
 * abstract releasePlayer hook for subclasses.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.media3.ui.PlayerView;
import androidx.databinding.ViewDataBinding;

public abstract class PlayerBindingBase extends ViewDataBinding {
    public static final int DEFAULT_ID = 0;

    @NonNull
    public final PlayerView playerView;

    public PlayerBindingBase(Object obj, View view, PlayerView playerView) {
        super(obj, view, 0);
        this.playerView = playerView;
    }

    public abstract void releasePlayer();
}
