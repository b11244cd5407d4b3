// The bitmap ImageDecoder resource decoder of the decompiled Glide pieces: the decoder base with a bitmap pool.
package imaging;

import android.graphics.Bitmap;

import app.bitmap.AbstractBitmapDecoder;

public final class SourceBitmapDecoder extends AbstractBitmapDecoder<Bitmap> {
    public final BitmapHolder.Pool bitmapPool = new BitmapHolder.Pool();
}
