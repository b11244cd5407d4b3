/*
 * Click handler that switches the image editor to the brush drawing tool.
 */
package com.galdavex.videoet.ui.activity.media

import android.view.View
import draw.DrawMode

class ImageBrushClick(private val activity: ImageEditActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        ImageEditActivity.selectTool(activity, view, DrawMode.TYPE_BRUSH)
    }
}
