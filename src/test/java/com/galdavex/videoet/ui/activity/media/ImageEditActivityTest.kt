/*
 * Drives the image editor through its tool panels on a solid blue PNG, checking the edited
 * bitmap's size and pixels and what the screen starts when it saves. The open helper launches the
 * screen with the intent its own launcher builds and pauses so the image can load. The stroke
 * helper feeds the drawing view raw touch events. Both tests tie isEditing to back behaviour: a
 * rotation or save changes the flag, and back asks to save only after an edit.
 */
package com.galdavex.videoet.ui.activity.media

import android.content.ComponentName
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.os.SystemClock
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import org.robolectric.RuntimeEnvironment
import app.binding.ImageEditBindingImpl
import app.dialog.SaveImageDialog
import com.free.screenrecorder.videoeditor.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import testutil.closeShownAd
import testutil.waitFor

/** The image editor: crop at a ratio, rotate, brush strokes with undo, save; back asks to save edits. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ImageEditActivityTest {

    private fun open(width: Int, height: Int): ImageEditActivity {
        val context = RuntimeEnvironment.getApplication()
        val image = writePng(File(context.filesDir, "Screen0Record_Pictures/edit.png"), width, height)
        val intent = launchedBy { ImageEditActivity.ImageEditLauncher.start(it, image.absolutePath) }
        val activity = Robolectric.buildActivity(ImageEditActivity::class.java, intent).setup().get()
        // The condition never holds, so this call only passes time up to its bound, letting the
        // screen's startup work on the image run before a test touches the views.
        waitFor(200) { false }
        return activity
    }

    /**
     * Drags one horizontal line across the whole view at height y: down at x 1, a move every 10
     * pixels from 10 up to the width, up at width minus 1, all with the same timestamp. For a view
     * 100 wide that is ten moves, at 10 through 100.
     */
    private fun stroke(view: View, y: Float) {
        val t = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1f, y, 0))
        for (x in 10..view.width step 10) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x.toFloat(), y, 0))
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, view.width - 1f, y, 0))
    }

    @Test
    fun rotatesCropsDrawsAndSaves() {
        val activity = open(200, 100)
        val binding = activity.binding
        val crop = binding.cropImageView

        binding.tailorTool.llRotate.performClick()
        // Rotating the 200 by 100 image swaps its sides to 100 by 200 and marks the screen as
        // editing.
        assertEquals(100, crop.bitmap!!.width)
        assertEquals(200, crop.bitmap!!.height)
        assertTrue(activity.isEditing)

        binding.tailorTool.llTailor.performClick()
        assertEquals(View.VISIBLE, binding.cropTool.footerLayout.visibility)
        // The ratio list must be laid out, with its third item bound, before that item can be
        // clicked.
        waitFor { binding.cropTool.cropList.height > 0 && binding.cropTool.cropList.findViewHolderForAdapterPosition(2) != null }
        binding.cropTool.cropList.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        assertEquals(crop.cropRect.width(), crop.cropRect.height(), 0.5f)
        binding.cropTool.ivCropOk.performClick()
        // A square crop of the rotated 100 by 200 bitmap is bounded by its width, so the result is
        // about 100 by 100, within a pixel.
        assertEquals(100f, crop.bitmap!!.width.toFloat(), 1f)
        assertEquals(100f, crop.bitmap!!.height.toFloat(), 1f)
        assertEquals(View.GONE, binding.cropTool.footerLayout.visibility)

        binding.tailorTool.llBrush.performClick()
        assertEquals(View.VISIBLE, binding.brushTool.brushPanel.visibility)
        val drawing = binding.drawingView
        stroke(drawing, drawing.height / 2f)
        assertEquals(1, drawing.history.size)
        binding.brushTool.ivReset.performClick()
        assertEquals(0, drawing.history.size)
        stroke(drawing, drawing.height / 2f)
        binding.brushTool.llBrushOk.performClick()
        // Confirming the brush draws the pending stroke into the bitmap and clears the history, so
        // the test waits for an empty history. The stroke ran through the middle row, so the
        // centre pixel is no longer the file's blue.
        waitFor { drawing.history.isEmpty() }
        val edited = crop.bitmap!!
        assertNotEquals(Color.BLUE, edited.getPixel(edited.width / 2, edited.height / 2))

        val save = ArrayList<View>()
        binding.root.findViewsWithText(save, activity.getString(R.string.save), View.FIND_VIEWS_WITH_TEXT)
        save.first().performClick()
        closeShownAd()
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        val result = shadowOf(activity).nextStartedActivity
        assertEquals(ComponentName(activity, SaveResultActivity::class.java), result.component)
        // The result screen is expected to get type 0 and the path of a file that keeps the square
        // crop, and saving clears isEditing.
        assertEquals(0, result.getIntExtra("key_type", -1))
        val saved = BitmapFactory.decodeFile(result.getStringExtra("key_path")!!)
        assertEquals(saved.width, saved.height)
        assertFalse(activity.isEditing)
    }

    @Test
    fun backClosesAPanelFirstAndAsksToSaveOnlyAfterAnEdit() {
        val untouched = open(60, 40)
        untouched.binding.tailorTool.llBrush.performClick()
        // Each brush-style button shows its art on its own background.
        waitFor { untouched.binding.brushTool.ivMarker.width > 0 }
        for (button in untouched.binding.brushTool.run { listOf(ivMarker, ivMosaic, ivArrow, ivSquare, ivRound) }) {
            val shot = Bitmap.createBitmap(button.width, button.height, Bitmap.Config.ARGB_8888).also { button.draw(Canvas(it)) }
            assertNotEquals(shot.getPixel(1, 1), shot.getPixel(button.width / 2, button.height / 2))
        }
        // The first back only closes the open brush panel, and the screen stays.
        untouched.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        assertEquals(View.GONE, untouched.binding.brushTool.brushPanel.visibility)
        assertFalse(untouched.isFinishing)
        // With no edit made, the second back closes the screen once the ad is dismissed, and no
        // save dialog is ever added.
        untouched.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        closeShownAd()
        waitFor { untouched.isFinishing }
        assertTrue(untouched.isFinishing)
        assertTrue(untouched.supportFragmentManager.fragments.none { it is SaveImageDialog })

        val edited = open(60, 40)
        edited.binding.tailorTool.llRotate.performClick()
        (edited.binding as ImageEditBindingImpl).ivBack.performClick()
        // After a rotation the back arrow asks to save, and cancelling still closes the screen.
        edited.shownDialog<SaveImageDialog>().requireView().findViewById<View>(R.id.tv_cancel).performClick()
        waitFor { edited.isFinishing }
        assertTrue(edited.isFinishing)
    }
}
