// Stand-in for Glide's DownsampleStrategy: the scale from a source size to a requested size.
package imaging;

import decoding.DecodeOptions;

public abstract class ScaleStrategy {
    /** Fits the whole source inside the requested size. */
    public static final ScaleStrategy FIT_CENTER = new ScaleStrategy() {
        @Override
        public float getScaleFactor(int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight) {
            return Math.min(requestedWidth / (float) sourceWidth, requestedHeight / (float) sourceHeight);
        }
    };

    public static final DecodeOptions.Key<ScaleStrategy> OPTION =
            new DecodeOptions.Key<>("decode.downsample_strategy", FIT_CENTER);

    public abstract float getScaleFactor(int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight);
}
