// Stand-in for media3 exoplayer audio AudioSink (only its track config).
package audio;

public interface AudioSink {
    final class AudioTrackConfig {
    }
}
