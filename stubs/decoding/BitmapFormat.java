// Stand-in for Glide's DecodeFormat: the preferred bitmap config.
package decoding;

public enum BitmapFormat {
    PREFER_ARGB_8888,
    PREFER_RGB_565
}
