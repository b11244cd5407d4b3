// Stand-in for media3 common PlaybackParameters.
package mediacommon;

public final class PlaybackParameters {
    public final float speed;

    public PlaybackParameters(float speed) {
        this.speed = speed;
    }
}
