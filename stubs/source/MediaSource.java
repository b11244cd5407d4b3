// Stand-in for media3 exoplayer source MediaSource (only its MediaPeriodId).
package source;

public interface MediaSource {
    final class MediaPeriodId {
    }
}
