// Stand-in for media3 image decoding helper: decodes the first length bytes with BitmapFactory.
package bitmap;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;

public final class BitmapUtils {
    public static Bitmap decode(byte[] data, int length) throws IOException {
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, length);
        if (bitmap == null) throw new DataParseException("could not decode image data");
        return bitmap;
    }
}
