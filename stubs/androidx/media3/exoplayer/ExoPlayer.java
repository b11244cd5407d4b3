// Stand-in for androidx.media3.exoplayer.ExoPlayer: a player is a device here, so the Builder makes a stand-in that keeps play/pause/seek/position state over the file's real duration.
package androidx.media3.exoplayer;

import android.content.Context;

import androidx.media3.common.Player;

public interface ExoPlayer extends Player {
    final class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public ExoPlayer build() {
            return new ExoPlayerImpl(context);
        }
    }
}
