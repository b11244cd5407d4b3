/*
 * Lets the user draw over the screen with a finger in one of several DrawMode styles, keeping each
 * finished mark as a shape and paint pair on a stack that onDraw repaints in full. Touch events
 * build a single in-progress shape in shared scratch fields (path, rect, the circle fields,
 * arrowPath, magicPoints), which onDraw paints while drawing is set. ACTION_UP copies that shape
 * and its paint into history and resets the scratch. Callers pick the mode with setStyle and the
 * look with setPaintColor and setPaintWidth before a stroke starts, and undo pops the newest
 * entry. MagicPoints keeps only the ten most recently touched points keyed by x, so a magic stroke
 * is a short trailing polyline.
 */
package com.galdavex.videoet.ui.widget.floatView

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.VectorDrawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import com.free.screenrecorder.videoeditor.R
import app.model.ArrowShape
import app.model.CircleShape
import draw.DrawMode
import java.util.Stack
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin

class DrawingView(context: Context, attrs: AttributeSet?) :
    View(context, attrs) {

    /**
     * Press point for circle and arrow modes; the circle fields are worked out from it on each
     * move.
     */
    private var startX = 0f
    private var startY = 0f

    private var circleCenterX = 0f
    private var circleCenterY = 0f
    private var circleRadius = 0f

    /**
     * Latest finger position in arrow mode, set only during ACTION_MOVE.
     */
    private var endX = -1f
    private var endY = -1f

    /**
     * True from ACTION_DOWN until ACTION_UP or ACTION_CANCEL; onDraw paints the in-progress shape
     * only while it is set.
     */
    private var drawing = false

    var viewWidth = 0
    var viewHeight = 0

    private var style: DrawMode = DrawMode.TYPE_BRUSH

    private val defaultStrokeWidth = 20f
    /**
     * Kept so the arrow geometry in ACTION_MOVE can scale with the width; setPaintWidth updates it
     * together with every paint.
     */
    private var strokeWidth = defaultStrokeWidth

    private val paint = Paint().apply {
        this.flags = Paint.ANTI_ALIAS_FLAG
        this.style = Paint.Style.STROKE
        this.strokeWidth = defaultStrokeWidth
        this.strokeCap = Paint.Cap.ROUND
        this.color = Color.BLACK
    }
    /**
     * Lazy, so the mosaic drawable is loaded and turned into a bitmap only when first needed. The
     * shader repeats in both directions, so a stroke in this paint shows the tiled image instead
     * of a plain colour.
     */
    private val pixelPaint by lazy {
        Paint().apply {
            this.flags = Paint.ANTI_ALIAS_FLAG
            this.style = Paint.Style.STROKE
            this.strokeWidth = defaultStrokeWidth
            this.strokeCap = Paint.Cap.ROUND
            shader = BitmapShader(
                (ContextCompat.getDrawable(context, R.drawable.ic_mosaic) as VectorDrawable).toBitmap(),
                Shader.TileMode.REPEAT,
                Shader.TileMode.REPEAT
            )
        }
    }
    private val arrowPaint by lazy {
        Paint().apply {
            this.flags = Paint.ANTI_ALIAS_FLAG
            this.style = Paint.Style.FILL
            this.strokeWidth = 1f
            this.color = Color.BLACK
        }
    }
    private val arrowHeadPaint by lazy {
        Paint().apply {
            this.flags = Paint.ANTI_ALIAS_FLAG
            this.style = Paint.Style.FILL_AND_STROKE
            this.strokeWidth = defaultStrokeWidth
            this.color = Color.BLACK
        }
    }
    private val path = Path()
    private val magicPath = Path()
    private val arrowPath = Path()
    /**
     * Finished marks, oldest first. Each entry holds its own copy of the shape and the paint, so
     * later resets or paint changes don't alter it. The shape is a Path, RectF, CircleShape or
     * ArrowShape, and onDraw skips anything else.
     */
    val history = Stack<Pair<Any, Paint>>()
    private val rect = RectF()
    private val magicPoints = MagicPoints()
    /**
     * Used only while rebuilding magicPath, to turn the first point into a moveTo.
     */
    private var moveNext = true

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // History is painted first, in push order, so newer marks sit on top and the live shape is
        // drawn over all of them.
        history.forEach { (shape, livePaint) ->
            when (shape) {
                is Path -> {
                    canvas.drawPath(shape, livePaint)
                }

                is RectF -> {
                    canvas.drawRect(shape, livePaint)
                }

                is CircleShape -> {
                    canvas.drawCircle(shape.centerX, shape.centerY, shape.radius, livePaint)
                }

                is ArrowShape -> {
                    // An arrow draws one of its paths with the paint stored inside it and the
                    // other with the pair's paint.
                    canvas.drawPath(shape.arrowPath, shape.paint)
                    canvas.drawPath(shape.path, livePaint)
                }
            }
        }

        if (drawing)
            when (style) {
                DrawMode.TYPE_MAGIC -> {
                    canvas.drawPath(magicPath, paint)
                }

                DrawMode.TYPE_PIXEL -> {
                    canvas.drawPath(path, pixelPaint)
                }

                DrawMode.TYPE_SQUARE -> {
                    canvas.drawRect(rect, paint)
                }

                DrawMode.TYPE_CIRCLE -> {
                    canvas.drawCircle(circleCenterX, circleCenterY, circleRadius, paint)
                }

                DrawMode.TYPE_ARROW -> {
                    canvas.drawPath(arrowPath, arrowPaint)
                    canvas.drawPath(path, arrowHeadPaint)
                }

                else -> {
                    // Brush, eraser and any other mode land here; in eraser mode, paint carries
                    // the CLEAR xfermode set by setStyle.
                    canvas.drawPath(path, paint)
                }
            }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewHeight = h
        viewWidth = w
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning false leaves the gesture unconsumed, so this view takes no part in it.
        if (DrawMode.TYPE_NONE == style) {
            return false
        }

        val x = event.x
        val y = event.y

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                drawing = true
                when (style) {
                    DrawMode.TYPE_MAGIC -> {
                        // Points are stored as x mapped to y, so two points with the same x keep
                        // only the later y.
                        magicPoints[x] = y
                    }

                    DrawMode.TYPE_SQUARE -> {
                        rect.left = x
                        rect.top = y
                        rect.right = x
                        rect.bottom = y
                    }

                    DrawMode.TYPE_CIRCLE -> {
                        startX = x
                        startY = y
                        // The radius is zeroed for the new circle, while the centre fields keep
                        // their old values until the first move.
                        circleRadius = 0f
                    }

                    DrawMode.TYPE_ARROW -> {
                        startX = x
                        startY = y
                    }

                    else -> {
                        path.moveTo(x, y)
                    }
                }
                // Returns before invalidate, so nothing is repainted until the first move.
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                when (style) {
                    DrawMode.TYPE_MAGIC -> {
                        // The path is rebuilt from at most ten points on every move; the flag
                        // makes the oldest kept point the moveTo start.
                        moveNext = true
                        magicPoints[x] = y
                        magicPath.reset()
                        magicPoints.forEach { (x, y) ->
                            if (moveNext) {
                                moveNext = false
                                magicPath.moveTo(x, y)
                            } else {
                                magicPath.lineTo(x, y)
                            }
                        }
                    }

                    DrawMode.TYPE_SQUARE -> {
                        rect.right = x
                        rect.bottom = y
                    }

                    DrawMode.TYPE_CIRCLE -> {
                        // The press point and the current point are opposite ends of a diameter.
                        // From (0,0) to (6,8), the centre is (3,4) and the radius is 5.
                        circleCenterX = (startX + x) / 2
                        circleCenterY = (startY + y) / 2
                        circleRadius = Math.sqrt(
                            ((x - circleCenterX) * (x - circleCenterX) + (y - circleCenterY) * (y - circleCenterY)).toDouble()
                        ).toFloat()
                    }

                    DrawMode.TYPE_ARROW -> {
                        endX = x
                        endY = y

                        path.reset()
                        arrowPath.reset()

                        // Sizes scale with strokeWidth. At 20, arrowWidth is 12 on each side of
                        // the shaft's end, and the head is 30 wide and 30 long.
                        val arrowLength = strokeWidth + 4
                        val arrowWidth = arrowLength / 2
                        // theta is the direction from press to finger, so (cosTheta, sinTheta) is
                        // the unit vector along the arrow and (sinTheta, -cosTheta) is a sideways
                        // one.
                        val theta = atan2((endY - startY).toDouble(), (endX - startX).toDouble())
                        val cosTheta = cos(theta)
                        val sinTheta = sin(theta)

                        // Tapered shaft: a triangle from the start point to both sides near the end point
                        arrowPath.moveTo(startX, startY)
                        // For a left-to-right arrow (theta 0) at width 20, this corner is
                        // (endX-12, endY-12) and the next is (endX-12, endY+12).
                        arrowPath.lineTo(
                            (endX - arrowWidth * cosTheta + arrowWidth * sinTheta).toFloat(),
                            (endY - arrowWidth * sinTheta - arrowWidth * cosTheta).toFloat()
                        )
                        arrowPath.lineTo(
                            (endX - arrowWidth * cosTheta - arrowWidth * sinTheta).toFloat(),
                            (endY - arrowWidth * sinTheta + arrowWidth * cosTheta).toFloat()
                        )

                        arrowPath.close()

                        // Define the head of the arrow line
                        val headWidth = (strokeWidth + 10) / 2
                        // With theta 0 and width 20, the head's base centre is (endX-30, endY),
                        // giving corners (endX-30, endY-15) and (endX-30, endY+15).
                        val headX =
                            (endX - 2 * headWidth * cosTheta).toDouble()  // Adjust the distance from the end point
                        val headY = (endY - 2 * headWidth * sinTheta).toDouble()

                        // Arrow head triangle
                        path.moveTo(endX, endY)  // Starting point at the end of the arrow line
                        path.lineTo(
                            (headX + headWidth * sinTheta).toFloat(),
                            (headY - headWidth * cosTheta).toFloat()
                        )
                        path.lineTo(
                            (headX - headWidth * sinTheta).toFloat(),
                            (headY + headWidth * cosTheta).toFloat()
                        )
                        path.close()
                    }

                    else -> {
                        // Freehand modes add one straight segment per move event.
                        path.lineTo(x, y)
                    }
                }
            }

            MotionEvent.ACTION_UP -> {
                drawing = false
                when (style) {
                    DrawMode.TYPE_MAGIC -> {
                        // Magic points and path are cleared and nothing goes into history, so the
                        // stroke disappears when the finger lifts.
                        magicPoints.clear()
                        magicPath.reset()
                    }

                    DrawMode.TYPE_PIXEL -> {
                        // Copies are pushed so that path can be reset and reused by the next
                        // stroke.
                        history.push(Pair(Path(path), Paint(pixelPaint)))
                        path.reset()
                    }

                    DrawMode.TYPE_SQUARE -> {
                        history.push(Pair(RectF(rect), Paint(paint)))
                        rect.setEmpty()
                    }

                    DrawMode.TYPE_CIRCLE -> {
                        // The circle fields stay as they are until the next press resets the
                        // radius.
                        history.push(
                            Pair(
                                CircleShape(
                                    circleCenterX, circleCenterY, circleRadius
                                ), Paint(paint)
                            )
                        )
                    }

                    DrawMode.TYPE_ARROW -> {
                        history.push(
                            Pair(
                                ArrowShape(
                                    Paint(arrowPaint),
                                    Path(path),
                                    Path(arrowPath)
                                ), Paint(arrowHeadPaint)
                            )
                        )
                        path.reset()
                        arrowPath.reset()
                    }

                    else -> {
                        history.push(Pair(Path(path), Paint(paint)))
                        path.reset()
                    }
                }
            }

            // Drops the in-progress shape without saving it.
            MotionEvent.ACTION_CANCEL -> {
                drawing = false
                path.reset()
                arrowPath.reset()
                magicPath.reset()
                magicPoints.clear()
                rect.setEmpty()
            }

            else -> {
                // Other actions are not consumed and cause no redraw.
                return false
            }
        }

        // Reached after MOVE, UP and CANCEL, so each of those triggers a repaint.
        invalidate()
        return true
    }

    /**
     * Only later strokes change, because history holds copies of the paints. pixelPaint is left
     * alone, since its strokes take their look from the shader.
     */
    fun setPaintColor(color: Int) {
        paint.color = color
        arrowPaint.color = color
        arrowHeadPaint.color = color
    }

    /**
     * Touching pixelPaint here initialises its lazy value, which loads the mosaic bitmap.
     */
    fun setPaintWidth(strokeWidth: Float) {
        paint.strokeWidth = strokeWidth
        pixelPaint.strokeWidth = strokeWidth
        arrowPaint.strokeWidth = strokeWidth
        arrowHeadPaint.strokeWidth = strokeWidth
        this.strokeWidth = strokeWidth
    }

    /**
     * The CLEAR xfermode makes strokes in paint wipe pixels instead of adding colour, and any
     * other mode removes it. Entries already in history keep the xfermode they were copied with at
     * ACTION_UP.
     */
    fun setStyle(type: DrawMode) {
        style = type
        if (DrawMode.TYPE_ERASER == type) {
            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        } else {
            paint.xfermode = null
        }
    }

    /**
     * Takes back the last finished stroke; nothing happens when there is none.
     */
    fun undo() {
        if (history.isEmpty()) return
        history.pop()
        invalidate()
    }
}
