// Stand-in for Glide's PreferredColorSpace.
package decoding;

public enum ColorSpacePreference {
    SRGB,
    DISPLAY_P3
}
