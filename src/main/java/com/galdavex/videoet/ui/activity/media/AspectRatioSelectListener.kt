/*
 * Turns a selected list index into a width-to-height ratio and applies it to the crop view.
 */
package com.galdavex.videoet.ui.activity.media

import app.binding.ImageEditBinding

class AspectRatioSelectListener(private val activity: ImageEditActivity) :
    (Int) -> Unit {
    override fun invoke(index: Int) {
        // Index 1 gives 16/9, about 1.78. Index 0, and any index outside 1 to 7, passes 0f.
        val ratio: Float = when (index) {
            1 -> 16f / 9f
            2 -> 1f
            3 -> 4f / 5f
            4 -> 9f / 16f
            5 -> 4f / 3f
            6 -> 3f / 4f
            7 -> 5f / 4f
            else -> 0f
        }
        activity.binding.cropImageView.setAspectRatio(ratio)
    }
}
