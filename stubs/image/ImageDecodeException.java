// Stand-in for media3 ImageDecoderException.
package image;

/**
 * Extends Exception directly here, while media3's ImageDecoderException extends DecoderException.
 */
public class ImageDecodeException extends Exception {
    public ImageDecodeException(String message, Throwable cause) {
        super(message, cause);
    }

    public ImageDecodeException(Throwable cause) {
        super(cause);
    }
}
