// Stand-in for media3 exoplayer source MediaSourceEventListener and its EventDispatcher.
package source;

public interface MediaSourceEventListener {
    default void onLoadCanceled(int windowIndex, MediaSource.MediaPeriodId id, LoadEventInfo info, MediaLoadData data) {
    }

    default void onLoadCompleted(int windowIndex, MediaSource.MediaPeriodId id, LoadEventInfo info, MediaLoadData data) {
    }

    default void onDownstreamFormatChanged(int windowIndex, MediaSource.MediaPeriodId id, MediaLoadData data) {
    }

    /**
     * Unlike media3, whose EventDispatcher sets these as final fields in its constructor and sends
     * events to its listeners, this stub has only two mutable fields.
     */
    class EventDispatcher {
        public int windowIndex;
        public MediaSource.MediaPeriodId mediaPeriodId;
    }
}
