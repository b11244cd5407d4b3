// Stand-in for media3 ExoPlayerImpl internals under their shrunk names: O = current media metadata, b_2 = its inner listener.
package androidx.media3.exoplayer;

public class f_2 {
    public app.bridge.MediaMetadata O;

    public static final class b_2 {
        public final f_2 this$0;

        public b_2(f_2 player) {
            this.this$0 = player;
        }
    }
}
