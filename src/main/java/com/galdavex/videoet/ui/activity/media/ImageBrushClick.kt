package com.galdavex.videoet.ui.activity.media

import android.view.View
import app.draw.DrawMode

/**
 * Passes the tapped view and brush mode to the activity.
 */
private class ImageBrushClick(private val activity: ImageEditActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        activity.selectTool(view, DrawMode.TYPE_BRUSH)
    }
}
