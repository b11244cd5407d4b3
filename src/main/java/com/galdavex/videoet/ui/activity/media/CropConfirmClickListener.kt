/*
 * Replaces the crop view's bitmap with the region inside its crop rectangle, mapping view
 * coordinates to bitmap pixels, then calls resetBrushState on the activity.
 */
package com.galdavex.videoet.ui.activity.media

import android.graphics.Bitmap
import android.view.View
import app.binding.ImageEditBinding

class CropConfirmClickListener(private val activity: ImageEditActivity) :
    (View) -> Unit {
    override fun invoke(view: View) {
        activity.isEditing = true
        val cropView = activity.binding.cropImageView
        // With no bitmap nothing is cropped, but resetBrushState still runs.
        cropView.bitmap?.let { originalBitmap ->
            val scaleX = if (cropView.isRotated) {
                originalBitmap.height.toFloat() / cropView.heightScale
            } else {
                originalBitmap.width.toFloat() / cropView.widthScale
            }
            val rect = cropView.cropRect
            val scaledWidth = rect.width() * scaleX
            val scaledHeight = rect.height() * scaleX
            // The view offsets are subtracted before scaling, and the same factor is used on both
            // axes.
            val outputBitmap = Bitmap.createBitmap(
                originalBitmap,
                ((rect.left - cropView.offsetX) * scaleX).toInt(),
                ((rect.top - cropView.offsetY) * scaleX).toInt(),
                scaledWidth.toInt(),
                scaledHeight.toInt()
            )
            cropView.bitmap = outputBitmap
            cropView.invalidate()
        }
        activity.resetBrushState()
    }
}
