/*
 * Decodes ImageDecoder sources into pooled bitmap holders. decode casts the source and reads the
 * format, scaling, hardware and color-space options. It then lets a BitmapHeaderListener configure
 * the platform decoder once the header is known. Every instance shares one lazily created
 * HardwareState, which the listener consults when choosing the allocator.
 */
package app.bitmap;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import decoding.BitmapFormat;
import decoding.ColorSpacePreference;
import decoding.DecodeOptions;
import decoding.SourceDecoder;

import imaging.BitmapHolder;
import imaging.DecodeSettings;
import imaging.HardwareState;
import imaging.ScaleStrategy;
import imaging.SourceBitmapDecoder;

import java.io.IOException;

import resources.DecodedResource;

public abstract class AbstractBitmapDecoder<T> implements SourceDecoder {

    public final HardwareState sharedResources;

    public AbstractBitmapDecoder() {
        // Creates the shared instance under the HardwareState class lock. It checks again inside
        // the lock so that two constructors racing here do not both create one.
        if (HardwareState.instance == null) {
            synchronized (HardwareState.class) {
                if (HardwareState.instance == null) {
                    HardwareState.instance = new HardwareState();
                }
            }
        }
        sharedResources = HardwareState.instance;
    }

    @Nullable
    public final BitmapHolder decodeSource(@NonNull ImageDecoder.Source source, int width, int height, @NonNull DecodeOptions options) throws IOException {
        BitmapFormat preferredConfig = options.get(DecodeSettings.FORMAT);
        ScaleStrategy downsampler = options.get(ScaleStrategy.OPTION);
        boolean allowHardwareConfig =
                options.get(DecodeSettings.ALLOW_HARDWARE) != null
                        && options.get(DecodeSettings.ALLOW_HARDWARE);
        ColorSpacePreference colorSpace = options.get(DecodeSettings.COLOR_SPACE);
        BitmapHeaderListener listener = new BitmapHeaderListener( this,width,height, allowHardwareConfig, preferredConfig, downsampler, colorSpace);


        Bitmap bitmap = ImageDecoder.decodeBitmap(source, listener);
        if (Log.isLoggable("BitmapImageDecoder", Log.VERBOSE)) {
            bitmap.getWidth();
            bitmap.getHeight();
        }
        // Subclasses must also be SourceBitmapDecoder, whose bitmapPool backs the returned holder;
        // otherwise this cast throws ClassCastException.
        return new BitmapHolder(bitmap, ((SourceBitmapDecoder) this).bitmapPool);
    }

    @Override
    public final boolean handles(@NonNull Object source, @NonNull DecodeOptions options) {
        // The result of the check is not used; every source is accepted.
        ImageDecoder.Source.class.isInstance(source);
        return true;
    }

    @Nullable
    @Override
    public final DecodedResource decode(@NonNull Object source, int width, int height, @NonNull DecodeOptions options)
            throws IOException {
        // Because handles accepts every source, a source that is not an ImageDecoder.Source fails
        // at this cast with ClassCastException.
        return decodeSource((ImageDecoder.Source) source, width, height, options);
    }
}
