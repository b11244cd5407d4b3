/*
 * Checks CropImageView's geometry on a 400×300 view with native graphics. A bitmap is fitted
 * inside the view, and the crop rectangle is centred as the largest rectangle of a given ratio. A
 * taller bitmap refits to the height and sets the rotation flags, and touch drags resize or move
 * the rectangle only while touching is set, kept inside the picture.
 */
package com.galdavex.videoet.ui.widget

import android.graphics.Bitmap
import android.graphics.RectF
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The crop view's fit, aspect ratios, rotation state and crop-rectangle dragging. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CropImageViewTest {

    /**
     * Each test builds a fresh view. The 200×100 bitmap scales by min(400/200, 300/100) = 2 to
     * 400×200, leaving (300 − 200) / 2 = 50 above and below.
     */
    private fun view(): CropImageView = CropImageView(RuntimeEnvironment.getApplication()).apply {
        measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY))
        layout(0, 0, 400, 300)
        setImageBitmap(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888))
    }

    /**
     * Allows half a pixel so rounded thirds, such as 22.2 against 22.22, still match.
     */
    private fun assertRect(expected: RectF, actual: RectF) {
        assertEquals(expected.left, actual.left, 0.5f)
        assertEquals(expected.top, actual.top, 0.5f)
        assertEquals(expected.right, actual.right, 0.5f)
        assertEquals(expected.bottom, actual.bottom, 0.5f)
    }

    @Test
    fun fitsThePictureAndCentresTheLargestRectangleOfTheRatio() {
        val crop = view()
        assertEquals(400f, crop.widthScale, 0f)
        assertEquals(200f, crop.heightScale, 0f)
        assertEquals(0f, crop.offsetX, 0f)
        assertEquals(50f, crop.offsetY, 0f)
        assertFalse(crop.direction)
        assertRect(RectF(0f, 50f, 400f, 250f), crop.cropRect)

        // With ratio 1 the 200-pixel height limits the size, giving a 200 square centred at (400 −
        // 200) / 2 = 100.
        crop.setAspectRatio(1f)
        assertRect(RectF(100f, 50f, 300f, 250f), crop.cropRect)
        // Width 200 × 9/16 = 112.5, so left = 200 − 56.25 = 143.75.
        crop.setAspectRatio(9f / 16f)
        assertRect(RectF(143.75f, 50f, 256.25f, 250f), crop.cropRect)
        // The full 400 width would need 225 in height, more than 200, so the height limits it:
        // width 200 × 16/9 ≈ 355.6 and left ≈ 22.2.
        crop.setAspectRatio(16f / 9f)
        assertRect(RectF(22.2f, 50f, 377.8f, 250f), crop.cropRect)
        // Ratio 0 returns to the whole picture.
        crop.setAspectRatio(0f)
        assertRect(RectF(0f, 50f, 400f, 250f), crop.cropRect)
    }

    @Test
    fun aQuarterTurnRefitsToTheHeightAndCountsAsRotated() {
        val crop = view()
        assertFalse(crop.isRotated)
        // A 100×200 bitmap scales by min(400/100, 300/200) = 1.5 to 150×300, and is centred at
        // (400 − 150) / 2 = 125.
        crop.bitmap = Bitmap.createBitmap(100, 200, Bitmap.Config.ARGB_8888)
        assertTrue(crop.isRotated)
        assertTrue(crop.direction)
        assertEquals(150f, crop.widthScale, 0f)
        assertEquals(300f, crop.heightScale, 0f)
        assertEquals(125f, crop.offsetX, 0f)
        assertRect(RectF(125f, 0f, 275f, 300f), crop.cropRect)
    }

    @Test
    fun dragsOnlyWhileTouchingStayingInsideThePictureAndAtTheRatio() {
        val crop = view()
        crop.setAspectRatio(1f)
        // Returns only what ACTION_DOWN returned, that is, whether the view took the gesture.
        fun drag(fromX: Float, fromY: Float, toX: Float, toY: Float): Boolean {
            val t = SystemClock.uptimeMillis()
            val down = crop.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, fromY, 0))
            crop.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, toX, toY, 0))
            crop.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, toX, toY, 0))
            return down
        }
        // touching starts false, so the down is refused and the square stays put.
        assertFalse(drag(200f, 150f, 250f, 150f))
        assertRect(RectF(100f, 50f, 300f, 250f), crop.cropRect)

        crop.touching = true
        // The bottom-right corner pulled in: the top-left stays and the square shrinks.
        assertTrue(drag(300f, 250f, 200f, 280f))
        // The corner moves by −100 in x and +30 in y; the square ends 100 on each side, following
        // the x move.
        assertRect(RectF(100f, 50f, 200f, 150f), crop.cropRect)
        // Moved far right and down: it stops at the picture's edges.
        assertTrue(drag(150f, 100f, 900f, 900f))
        // Dragging from inside the square moves it, and both edges stop at the picture: right at
        // 400 and bottom at 50 + 200 = 250, with the side kept at 100.
        assertRect(RectF(300f, 150f, 400f, 250f), crop.cropRect)
    }
}
