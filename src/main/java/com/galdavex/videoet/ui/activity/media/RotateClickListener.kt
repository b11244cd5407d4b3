/*
 * Rotates the crop view's bitmap 90 degrees clockwise on each click and shows panel 2.
 */
package com.galdavex.videoet.ui.activity.media

import android.graphics.Bitmap
import android.graphics.Matrix
import android.view.View
import app.binding.ImageEditBinding
import analytics.Analytics

class RotateClickListener(private val activity: ImageEditActivity) :
    (View) -> Unit {
    override fun invoke(view: View) {
        // isReady is cleared on first use, so the event is logged once until something sets it
        // back.
        if (activity.isReady) {
            activity.isReady = false
            Analytics.logEvent("edit_image_use_item")
        }
        activity.isEditing = true
        activity.showPanel(2)
        val cropView = activity.binding.cropImageView
        cropView.bitmap?.let { bm ->
            val matrix = Matrix().apply { postRotate(90f) }
            // The rotation matrix swaps the new bitmap's width and height, and filtering is on.
            val rotated = Bitmap.createBitmap(bm, 0, 0, bm.width, bm.height, matrix, true)
            cropView.bitmap = rotated
            // The crop rectangle is reset because the old one was sized for the unrotated bitmap.
            cropView.resetCropRect()
            cropView.invalidate()
        }
    }
}
