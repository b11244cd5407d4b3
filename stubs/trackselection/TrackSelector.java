// Stand-in for media3 DefaultTrackSelector internals: parameters, track infos and their factory.
package trackselection;

import com.google.common.collect.ImmutableList;
import mediacommon.TrackGroup;

public class TrackSelector {
    public static class Parameters {
        public int viewportWidth = Integer.MAX_VALUE;
        public int viewportHeight = Integer.MAX_VALUE;
        public boolean viewportOrientationMayChange = true;
    }

    public abstract static class TrackInfo {
        public final int rendererIndex;
        public final TrackGroup trackGroup;
        public final int trackIndex;

        protected TrackInfo(int rendererIndex, TrackGroup trackGroup, int trackIndex) {
            this.rendererIndex = rendererIndex;
            this.trackGroup = trackGroup;
            this.trackIndex = trackIndex;
        }

        public interface Factory<T extends TrackInfo> {
            ImmutableList<T> create(int rendererIndex, TrackGroup group, int[] support);
        }
    }

    public static final class TextTrackInfo extends TrackInfo {
        public final String preferredLanguage;

        public TextTrackInfo(int rendererIndex, TrackGroup group, int index, Parameters parameters, int support, String preferredLanguage) {
            super(rendererIndex, group, index);
            this.preferredLanguage = preferredLanguage;
        }
    }

    public static final class VideoTrackInfo extends TrackInfo {
        public final boolean isWithinMaxConstraints;

        /**
         * The stub ignores parameters, support and mixedMimeTypeSupport and stores
         * withinMaxPixels, while media3 works out isWithinMaxConstraints from the track's format
         * against the parameters' limits.
         */
        public VideoTrackInfo(int rendererIndex, TrackGroup group, int index, Parameters parameters, int support, int mixedMimeTypeSupport, boolean withinMaxPixels) {
            super(rendererIndex, group, index);
            this.isWithinMaxConstraints = withinMaxPixels;
        }
    }
}
