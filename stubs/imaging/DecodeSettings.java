// Stand-in for the option keys of Glide's Downsampler: format, hardware bitmaps, colour space.
package imaging;

import decoding.BitmapFormat;
import decoding.ColorSpacePreference;
import decoding.DecodeOptions;

public final class DecodeSettings {
    public static final DecodeOptions.Key<BitmapFormat> FORMAT =
            new DecodeOptions.Key<>("decode.format", BitmapFormat.PREFER_ARGB_8888);
    /**
     * Defaults to null, where Glide's Downsampler hardware option defaults to false.
     */
    public static final DecodeOptions.Key<Boolean> ALLOW_HARDWARE =
            new DecodeOptions.Key<>("decode.allow_hardware", null);
    public static final DecodeOptions.Key<ColorSpacePreference> COLOR_SPACE =
            new DecodeOptions.Key<>("decode.color_space", ColorSpacePreference.SRGB);

    private DecodeSettings() {
    }
}
