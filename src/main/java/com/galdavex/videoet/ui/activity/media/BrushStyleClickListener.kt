/*
 * Switches the image editor to brush drawing, shows panel 1 and moves the selected highlight onto
 * the brush tool's button.
 */
package com.galdavex.videoet.ui.activity.media

import android.view.View
import app.binding.ImageEditBinding
import analytics.Analytics
import draw.DrawMode

class BrushStyleClickListener(private val activity: ImageEditActivity) :
    (View) -> Unit {
    override fun invoke(view: View) {
        // isReady is cleared on first use, so the event is logged once until something sets it
        // back.
        if (activity.isReady) {
            activity.isReady = false
            Analytics.logEvent("edit_image_use_item")
        }
        activity.binding.drawingView.setStyle(DrawMode.TYPE_BRUSH)
        activity.showPanel(1)
        val brushBtn = activity.binding.brushTool.button
        // The previous highlight is cleared first, so only one tool button looks selected.
        activity.lastSelectedView?.isSelected = false
        brushBtn.isSelected = true
        activity.lastSelectedView = brushBtn
    }
}
