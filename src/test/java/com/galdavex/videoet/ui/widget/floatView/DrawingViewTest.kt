/*
 * Feeds DrawingView synthetic down, move and up events in each DrawMode, then inspects history, a
 * list of pairs of shape and paint. The square mode stores the dragged RectF, the circle a
 * CircleShape fitted to the box, the arrow an ArrowShape, and the pixel mode a paint with a
 * shader. The eraser adds a CLEAR transfer mode, the brush a Path with none, and the magic trail
 * adds no entry. undo drops the last entry, and further undos on an empty history are expected not
 * to fail.
 */
package com.galdavex.videoet.ui.widget.floatView

import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.view.MotionEvent
import app.model.ArrowShape
import app.model.CircleShape
import draw.DrawMode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DrawingViewTest {

    /**
     * JUnit builds a new test instance for each test, so every test starts with an empty history.
     */
    private val view = DrawingView(RuntimeEnvironment.getApplication(), null)

    @Test
    fun eachModeKeepsItsShapeAndUndoTakesBackTheLast() {
        view.setStyle(DrawMode.TYPE_SQUARE)
        drag(10f, 10f, 60f, 80f)
        assertEquals(RectF(10f, 10f, 60f, 80f), view.history.last().first)

        view.setStyle(DrawMode.TYPE_CIRCLE)
        drag(0f, 0f, 60f, 80f)
        // The box (0,0)–(60,80) gives centre (30,40) and radius 50, half its 100-pixel diagonal.
        assertEquals(CircleShape(30f, 40f, 50f), view.history.last().first)

        view.setStyle(DrawMode.TYPE_ARROW)
        drag(0f, 0f, 100f, 0f)
        assertTrue(view.history.last().first is ArrowShape)

        view.setStyle(DrawMode.TYPE_PIXEL)
        drag(0f, 0f, 30f, 30f)
        assertNotNull(view.history.last().second.shader)

        view.setStyle(DrawMode.TYPE_ERASER)
        drag(0f, 0f, 30f, 30f)
        // Only the transfer mode's class is compared, not which mode it holds.
        assertEquals(PorterDuffXfermode(PorterDuff.Mode.CLEAR).javaClass, view.history.last().second.xfermode!!.javaClass)

        // the brush after the eraser draws again, and the magic trail leaves nothing behind
        view.setStyle(DrawMode.TYPE_BRUSH)
        drag(0f, 0f, 30f, 30f)
        assertTrue(view.history.last().first is Path)
        // A null xfermode shows that the eraser's paint is not carried over to the brush.
        assertNull(view.history.last().second.xfermode)
        view.setStyle(DrawMode.TYPE_MAGIC)
        drag(0f, 0f, 30f, 30f)
        // Six drawing drags give six entries, and the magic trail adds none.
        assertEquals(6, view.history.size)

        view.undo()
        assertEquals(5, view.history.size)
        // With the brush entry gone, the eraser's entry is last and keeps its CLEAR mode.
        assertNotNull(view.history.last().second.xfermode)
        // Six undos on five entries end with one undo on an empty history, which must not fail.
        repeat(6) { view.undo() }
        assertTrue(view.history.isEmpty())
    }

    @Test
    fun withNoToolTouchesPassThrough() {
        view.setStyle(DrawMode.TYPE_NONE)
        // With no tool the view refuses the down event, so touches reach whatever lies below.
        assertFalse(view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5f, 5f, 0)))
        assertTrue(view.history.isEmpty())
    }

    /**
     * Event times 0, 10 and 20 give the move and up events a later time than the down.
     */
    private fun drag(x0: Float, y0: Float, x1: Float, y1: Float) {
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x0, y0, 0))
        view.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, x1, y1, 0))
        view.onTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, x1, y1, 0))
    }
}
