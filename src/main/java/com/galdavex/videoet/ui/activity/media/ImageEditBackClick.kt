/*
 * Click handler that tells the image editor to clear its drawing.
 */
package com.galdavex.videoet.ui.activity.media

import android.view.View

class ImageEditBackClick(private val activity: ImageEditActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        activity.clearDrawing()
    }
}
