// Stand-in for media3 AnalyticsListener (only the events the code forwards).
package androidx.media3.exoplayer.analytics;

import audio.AudioSink;
import decoder.DecoderCounters;
import mediacommon.AudioAttributes;
import mediacommon.MediaMetadata;
import mediacommon.Metadata;
import mediacommon.PlaybackParameters;
import mediacommon.VideoSize;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import java.util.List;

public interface AnalyticsListener {
    final class EventTime {
        public final long realtimeMs;

        public EventTime(long realtimeMs) {
            this.realtimeMs = realtimeMs;
        }
    }

    default void onDecoderReleased(EventTime t, String name) {}
    default void onMediaMetadataChanged(EventTime t, MediaMetadata m) {}
    default void onAvailableCommandsChanged(EventTime t, Player.Commands c) {}
    default void onDecoderEnabled(EventTime t, DecoderCounters c) {}
    default void onDecoderDisabled(EventTime t, DecoderCounters c) {}
    default void onMediaItemTransition(EventTime t, MediaItem item) {}
    default void onMetadata(EventTime t, Metadata m) {}
    default void onAudioAttributesChanged(EventTime t, AudioAttributes a) {}
    default void onVideoSizeChanged(EventTime t, VideoSize s) {}
    default void onPlaybackParametersChanged(EventTime t, PlaybackParameters p) {}
    default void onCues(EventTime t, List<?> cues) {}
    default void onAudioTrackInitialized(EventTime t, AudioSink.AudioTrackConfig c) {}
}
