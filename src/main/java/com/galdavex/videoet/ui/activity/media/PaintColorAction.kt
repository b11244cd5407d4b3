/*
 * Converts a Number color to Int and sets it as the drawing view's paint color.
 */
package com.galdavex.videoet.ui.activity.media

class PaintColorAction(
    private val activity: ImageEditActivity,
   ) : Function1<Number, Unit> {
    override fun invoke(color: Number) {
        color.toInt().let(activity.binding.drawingView::setPaintColor)
    }
}
