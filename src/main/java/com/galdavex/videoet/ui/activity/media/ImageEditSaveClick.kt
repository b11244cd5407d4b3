/*
 * Burns the shapes recorded on the drawing overlay into the crop view's bitmap when clicked. The
 * image is scaled so one side matches the overlay, every recorded shape is shifted by half the
 * overflow on the other side, and the shapes are drawn. The result is then scaled back to the
 * image's own size. Afterward the overlay tool is switched off, the new bitmap goes into the crop
 * view on the main thread, and the drawing history is emptied.
 */
package com.galdavex.videoet.ui.activity.media

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.view.View
import draw.DrawMode
import app.model.ArrowShape
import app.model.CircleShape
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ImageEditSaveClick(private val activity: ImageEditActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        // Both are set before the coroutine starts, so the state and panel change apply at once
        // while the bitmap work runs.
        activity.isEditing = true
        activity.showPanel(2)

        activity.launch {
            // Draw the recorded shapes onto the image bitmap
            val direction = activity.binding.cropImageView.direction
            // If the crop view has no bitmap, cropData is null and nothing is drawn, but the tool
            // is still switched off and the history still cleared below.
            val cropData = activity.binding.cropImageView.imageBitmap?.let { image ->
                val imageWidth = image.width
                val imageHeight = image.height

                val drawingView = activity.binding.drawingView

                val viewWidth = drawingView.viewWidth
                val viewHeight = drawingView.viewHeight
                val history = drawingView.history

                val drawnBitmap = if (direction) {
                    //模式宽
                    val calculationWidth = imageWidth.toFloat() / imageHeight * viewHeight
                    val scaledBitmap = Bitmap.createScaledBitmap(image, calculationWidth.toInt(), viewHeight, false)
                    val canvas = Canvas(scaledBitmap)

                    //计算宽度的差值
                    val widthValue = (calculationWidth - viewWidth) / 2

                    //重绘
                    canvas.apply {
                        width
                        height
                        // Each history entry pairs a shape with its paint; shapes are offset in
                        // place, so the recorded objects keep the shifted position until the
                        // history is cleared, and types other than these four are skipped.
                        history.forEach { (path, paint) ->
                            when (path) {
                                is Path -> {
                                    path.offset(widthValue, 0F)
                                    drawPath(path, paint)
                                }
                                is RectF -> {
                                    path.offset(widthValue, 0F)
                                    drawRect(path, paint)
                                }
                                is CircleShape -> {
                                    path.centerX += widthValue
                                    drawCircle(path.centerX,
                                        path.centerY,
                                        path.radius,
                                        paint)
                                }
                                is ArrowShape -> {
                                    //箭头 用线对象
                                    path.path.offset(widthValue, 0F)
                                    //箭尖
                                    path.arrowPath.offset(widthValue, 0F)
                                    drawPath(path.arrowPath, path.paint)
                                    drawPath(path.path, paint)
                                }
                            }
                        }
                    }

                    scaledBitmap
                } else {
                    // Width is fitted instead: a 1000x2000 image on a 1080x1920 overlay gives 1080
                    // / 0.5 = 2160, so the bitmap becomes 1080x2160 and heightValue is (2160 -
                    // 1920) / 2 = 120.
                    val calculationHeight = viewWidth / (imageWidth.toFloat() / imageHeight)
                    val scaledBitmap = Bitmap.createScaledBitmap(image, viewWidth, calculationHeight.toInt(), true)
                    val canvas = Canvas(scaledBitmap)
                    //计算高度差值
                    val heightValue = (calculationHeight - viewHeight) / 2

                    //重绘
                    canvas.apply {
                        width
                        height
                        history.forEach { (path, paint) ->
                            when (path) {
                                is Path -> {
                                    path.offset(0F, heightValue)
                                    drawPath(path, paint)
                                }
                                is RectF -> {
                                    path.offset(0F, heightValue)
                                    drawRect(path, paint)
                                }
                                is CircleShape -> {
                                    path.centerY += heightValue
                                    drawCircle(path.centerX, path.centerY, path.radius, paint)
                                }
                                is ArrowShape -> {
                                    //箭头 用线对象
                                    path.path.offset(0F, heightValue)
                                    //箭尖
                                    path.arrowPath.offset(0F, heightValue)
                                    drawPath(path.arrowPath, path.paint)
                                    drawPath(path.path, paint)
                                }
                            }
                        }
                    }

                    scaledBitmap
                }

                // Scale back to the original image size
                Bitmap.createScaledBitmap(drawnBitmap, imageWidth, imageHeight, true)
            }

            // Disable tools
            activity.binding.drawingView.setStyle(DrawMode.TYPE_NONE)
            // The crop view, the overlay history and the overlay redraw are all touched on the
            // main thread.
            withContext(Dispatchers.Main) {
                cropData?.let { activity.binding.cropImageView.setImageBitmap(it) }

            val drawingView = activity.binding.drawingView
            val history = drawingView.history
            // History is cleared whether or not a new bitmap was set; invalidate makes the emptied
            // overlay redraw.
            if (history.isNotEmpty()) {
                history.clear()
                drawingView.invalidate()
            }
            }
        }
    }
}
