// Stand-in for Glide's HardwareConfigState: whether a decode may use hardware bitmaps.
package imaging;

import android.os.Build;

public final class HardwareState {
    public static volatile HardwareState instance;

    /** Hardware bitmaps need API 26, a known positive size (or the source size) and no EXIF rotation. */
    public boolean allowsHardware(int width, int height, boolean allowHardware, boolean isExifOrientationRequired) {
        return allowHardware
                && !isExifOrientationRequired
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && (width > 0 || width == Integer.MIN_VALUE)
                && (height > 0 || height == Integer.MIN_VALUE);
    }
}
