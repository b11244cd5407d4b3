// Stand-in for media3 BitmapFactoryImageDecoder (only its decoder callback).
package image;

import android.graphics.Bitmap;

public final class BitmapImageDecoder {
    public interface BitmapDecoder {
        Bitmap decodeBitmap(int length, byte[] data) throws ImageDecodeException;
    }
}
