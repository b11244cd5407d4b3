/*
 * Configures an ImageDecoder when the image header is read, using the request captured by
 * AbstractBitmapDecoder. It picks the hardware or software allocator and asks for low-RAM memory
 * when RGB 565 is preferred. It keeps partial images instead of failing, scales the target size by
 * the downsample strategy and sets the target color space according to the platform level. All of
 * this runs inside ImageDecoder.decodeBitmap, before pixels are decoded.
 */
package app.bitmap;

import android.annotation.SuppressLint;
import android.graphics.ColorSpace;
import android.graphics.ImageDecoder;
import android.os.Build;
import android.util.Log;
import android.util.Size;


import decoding.BitmapFormat;
import decoding.ColorSpacePreference;

import imaging.HardwareState;
import imaging.ScaleStrategy;

public final class BitmapHeaderListener implements ImageDecoder.OnHeaderDecodedListener {
    public final AbstractBitmapDecoder owner;
    public final int requestedWidth;
    public final int requestedHeight;
    public final boolean allowHardware;
    public final BitmapFormat preferredConfig;
    public final ScaleStrategy downsampleStrategy;
    public final ColorSpacePreference colorSpace;

    public BitmapHeaderListener(AbstractBitmapDecoder owner, int requestedWidth, int requestedHeight, boolean allowHardware, BitmapFormat preferredConfig, ScaleStrategy downsampleStrategy, ColorSpacePreference colorSpace) {
        this.owner = owner;
        this.requestedWidth = requestedWidth;
        this.requestedHeight = requestedHeight;
        this.allowHardware = allowHardware;
        this.preferredConfig = preferredConfig;
        this.downsampleStrategy = downsampleStrategy;
        this.colorSpace = colorSpace;
    }

    @SuppressLint("Override")
    @Override
    public final void onHeaderDecoded(ImageDecoder decoder, ImageDecoder.ImageInfo info, ImageDecoder.Source source) {
        HardwareState sharedResources = owner.sharedResources;
        // HardwareState decides from the requested size and the caller's flag; any refusal falls
        // back to software allocation.
        if (sharedResources.allowsHardware(requestedWidth, requestedHeight, allowHardware, false)) {
            decoder.setAllocator(ImageDecoder.ALLOCATOR_HARDWARE);
        } else {
            decoder.setAllocator(ImageDecoder.ALLOCATOR_SOFTWARE);
        }
        // MEMORY_POLICY_LOW_RAM lets the platform pick a smaller pixel config, such as RGB 565,
        // where it can.
        if (preferredConfig == BitmapFormat.PREFER_RGB_565) {
            decoder.setMemorySizePolicy(ImageDecoder.MEMORY_POLICY_LOW_RAM);
        }
        decoder.setOnPartialImageListener(new PartialImageListener());

        Size size = info.getSize();
        // Integer.MIN_VALUE for a dimension means no size was requested, so the source size is
        // used. For example, a 4000x3000 image with no request and a strategy returning 0.25 gives
        // a target of 1000x750.
        int targetWidth = requestedWidth == Integer.MIN_VALUE ? size.getWidth() : requestedWidth;
        int targetHeight = requestedHeight == Integer.MIN_VALUE ? size.getHeight() : requestedHeight;
        float scaleFactor =
                downsampleStrategy.getScaleFactor(
                        size.getWidth(), size.getHeight(), targetWidth, targetHeight);

        // Both sides use the same factor, so the aspect ratio holds up to rounding.
        int resizeWidth = Math.round(scaleFactor * size.getWidth());
        int resizeHeight = Math.round(scaleFactor * size.getHeight());

        if (Log.isLoggable("ImageDecoder", Log.VERBOSE)) {
            size.getWidth();
            size.getHeight();
        }

        decoder.setTargetSize(resizeWidth, resizeHeight);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Display P3 only when it is requested and the image is wide gamut; sRGB otherwise.
            boolean allowWideColor =
                    colorSpace == ColorSpacePreference.DISPLAY_P3
                            && info.getColorSpace() != null
                            && info.getColorSpace().isWideGamut();
            decoder.setTargetColorSpace(
                    ColorSpace.get(
                            allowWideColor ? ColorSpace.Named.DISPLAY_P3 : ColorSpace.Named.SRGB));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            decoder.setTargetColorSpace(ColorSpace.get(ColorSpace.Named.SRGB));
        }
    }

    static final class PartialImageListener implements ImageDecoder.OnPartialImageListener {
        @Override
        public boolean onPartialImage(ImageDecoder.DecodeException exception) {
            // Returning true makes decodeBitmap return the image decoded so far, with the rest
            // blank, instead of throwing on incomplete data.
            return true;
        }
    }
}
