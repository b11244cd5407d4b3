// Stand-in for media3 DefaultAnalyticsCollector's event lambdas: each hands one event to a listener.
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

public final class AnalyticsCollector {
    public static void notifyDecoderReleased(AnalyticsListener.EventTime t, String name, AnalyticsListener l) { l.onDecoderReleased(t, name); }
    public static void notifyMediaMetadataChanged(AnalyticsListener.EventTime t, MediaMetadata m, AnalyticsListener l) { l.onMediaMetadataChanged(t, m); }
    public static void notifyAvailableCommandsChanged(AnalyticsListener.EventTime t, Player.Commands c, AnalyticsListener l) { l.onAvailableCommandsChanged(t, c); }
    public static void notifyDecoderEnabled(AnalyticsListener.EventTime t, DecoderCounters c, AnalyticsListener l) { l.onDecoderEnabled(t, c); }
    public static void notifyDecoderDisabled(AnalyticsListener.EventTime t, DecoderCounters c, AnalyticsListener l) { l.onDecoderDisabled(t, c); }
    public static void notifyMediaItemTransition(AnalyticsListener.EventTime t, MediaItem item, AnalyticsListener l) { l.onMediaItemTransition(t, item); }
    public static void notifyMetadata(AnalyticsListener.EventTime t, Metadata m, AnalyticsListener l) { l.onMetadata(t, m); }
    public static void notifyAudioAttributesChanged(AnalyticsListener.EventTime t, AudioAttributes a, AnalyticsListener l) { l.onAudioAttributesChanged(t, a); }
    public static void notifyVideoSizeChanged(AnalyticsListener.EventTime t, VideoSize s, AnalyticsListener l) { l.onVideoSizeChanged(t, s); }
    public static void notifyPlaybackParametersChanged(AnalyticsListener.EventTime t, PlaybackParameters p, AnalyticsListener l) { l.onPlaybackParametersChanged(t, p); }
    public static void notifyCues(AnalyticsListener.EventTime t, List<?> cues, AnalyticsListener l) { l.onCues(t, cues); }
    public static void notifyAudioTrackInitialized(AnalyticsListener.EventTime t, AudioSink.AudioTrackConfig c, AnalyticsListener l) { l.onAudioTrackInitialized(t, c); }
}
