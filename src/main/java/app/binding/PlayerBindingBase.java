package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.media3.ui.PlayerView;

/**
 * Base for bindings that hold a PlayerView. Each subclass supplies releasePlayer.
 */
public abstract class PlayerBindingBase extends p0.g_2 {
    public static final int DEFAULT_ID = 0;

    @NonNull
    public final PlayerView playerView;

    public PlayerBindingBase(Object obj, View view, PlayerView playerView) {
        super(view, 0, obj);
        this.playerView = playerView;
    }

    public abstract void releasePlayer();
}
