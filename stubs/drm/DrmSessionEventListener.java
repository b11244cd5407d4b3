// Stand-in for media3 exoplayer drm DrmSessionEventListener and its EventDispatcher.
package drm;

import source.MediaSource;

public interface DrmSessionEventListener {
    default void onDrmSessionManagerError(int windowIndex, MediaSource.MediaPeriodId id, Exception error) {
    }

    class EventDispatcher {
        public int windowIndex;
        public MediaSource.MediaPeriodId mediaPeriodId;
    }
}
