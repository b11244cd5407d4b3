// Stand-in for com.bumptech.glide.RequestBuilder: decodes the model (image file via BitmapFactory, else a video frame via MediaMetadataRetriever, or a drawable resource), then tells the listeners and sets it into the target.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class RequestBuilder<T> {
    private final Context context;
    private final boolean asBitmap;
    private Object model;
    private final List<RequestListener<T>> listeners = new ArrayList<>();

    RequestBuilder(Context context, boolean asBitmap) {
        this.context = context;
        this.asBitmap = asBitmap;
    }

    public RequestBuilder<T> load(String path) {
        model = path;
        return this;
    }

    public RequestBuilder<T> load(File file) {
        model = file;
        return this;
    }

    public RequestBuilder<T> load(Uri uri) {
        model = uri;
        return this;
    }

    public RequestBuilder<T> load(Integer resourceId) {
        model = resourceId;
        return this;
    }

    /** Replaces the listeners with this one. */
    public RequestBuilder<T> listener(RequestListener<T> requestListener) {
        listeners.clear();
        return addListener(requestListener);
    }

    public RequestBuilder<T> addListener(RequestListener<T> requestListener) {
        if (requestListener != null) listeners.add(requestListener);
        return this;
    }

    public Target<T> into(ImageView view) {
        return into(new ImageViewTarget<>(view));
    }

    /** Loads on the calling thread; a listener returning true keeps the result from the target. */
    @SuppressWarnings("unchecked")
    public <Y extends Target<T>> Y into(Y target) {
        // There is no memory or disk cache: every call decodes again, where Glide reuses cached
        // results.
        Object resource = null;
        Exception cause = null;
        try {
            resource = decode();
        } catch (Exception e) {
            cause = e;
        }
        if (resource == null) {
            GlideException e = new GlideException("Failed to load resource for " + model, cause);
            boolean handled = false;
            for (RequestListener<T> l : listeners) handled |= l.onLoadFailed(e, model, target, true);
            if (!handled) target.onLoadFailed(null);
        } else {
            T result = (T) resource;
            boolean handled = false;
            // DataSource is always LOCAL and isFirstResource is always true here, unlike Glide.
            for (RequestListener<T> l : listeners) handled |= l.onResourceReady(result, model, target, DataSource.LOCAL, true);
            if (!handled) target.onResourceReady(result, null);
        }
        return target;
    }

    private Object decode() throws Exception {
        if (model instanceof Integer) {
            Drawable drawable = context.getDrawable((Integer) model);
            if (!asBitmap || drawable == null) return drawable;
            if (drawable instanceof BitmapDrawable) return ((BitmapDrawable) drawable).getBitmap();
            return null;
        }
        Uri uri = model instanceof File ? Uri.fromFile((File) model)
                : model instanceof String ? Uri.parse((String) model) : (Uri) model;
        if (uri == null) return null;
        if (isFile(uri) && !new File(uri.getPath()).isFile()) throw new java.io.FileNotFoundException(uri.getPath());
        Bitmap bitmap = decodeImage(uri);
        if (bitmap == null) bitmap = videoFrame(uri);
        if (bitmap == null || asBitmap) return bitmap;
        return new BitmapDrawable(context.getResources(), bitmap);
    }

    private static boolean isFile(Uri uri) {
        return uri.getScheme() == null || "file".equals(uri.getScheme());
    }

    private Bitmap decodeImage(Uri uri) throws Exception {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        decodeStream(uri, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) return null;
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Glide scales to the target's size; here the sample doubles only while the longer side
        // divided by twice the sample stays at or above the screen's longer side, so 8000x6000 on
        // a 1080x2400 screen gets sample 2 and decodes at 4000x3000.
        int limit = Math.max(Math.max(metrics.widthPixels, metrics.heightPixels), 1);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= limit) sample *= 2;
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        return decodeStream(uri, options);
    }

    private Bitmap decodeStream(Uri uri, BitmapFactory.Options options) throws Exception {
        if (isFile(uri)) return BitmapFactory.decodeFile(uri.getPath(), options);
        // Only file and ContentResolver schemes open here, so http and https URLs, which Glide
        // downloads, fail and reach onLoadFailed.
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in, null, options);
        }
    }

    private Bitmap videoFrame(Uri uri) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (isFile(uri)) retriever.setDataSource(uri.getPath());
            else retriever.setDataSource(context, uri);
            return retriever.getFrameAtTime();
        } catch (RuntimeException e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
