// Stand-in for Glide's BitmapResource: a decoded bitmap, returned to its pool when recycled.
package imaging;

import android.graphics.Bitmap;

import java.util.ArrayDeque;

import resources.DecodedResource;

public final class BitmapHolder implements DecodedResource {
    /** Bitmaps given back for reuse. */
    public static final class Pool {
        public final ArrayDeque<Bitmap> bitmaps = new ArrayDeque<>();

        public void put(Bitmap bitmap) {
            bitmaps.push(bitmap);
        }
    }

    private final Bitmap bitmap;
    private final Pool pool;

    public BitmapHolder(Bitmap bitmap, Pool pool) {
        this.bitmap = bitmap;
        this.pool = pool;
    }

    @Override
    public Bitmap get() {
        return bitmap;
    }

    @Override
    public void recycle() {
        pool.put(bitmap);
    }
}
