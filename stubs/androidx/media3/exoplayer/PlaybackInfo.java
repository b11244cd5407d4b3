// Stand-in for media3 exoplayer PlaybackInfo (only the field the code reads).
package androidx.media3.exoplayer;

public final class PlaybackInfo {
    public final int playbackSuppressionReason;

    public PlaybackInfo(int playbackSuppressionReason) {
        this.playbackSuppressionReason = playbackSuppressionReason;
    }
}
