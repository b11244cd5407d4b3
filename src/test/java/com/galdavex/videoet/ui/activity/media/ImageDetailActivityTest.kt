/*
 * Opens the image detail screen on a small blue PNG written into the app's files directory and
 * walks one flow through it: caption, share dialog, hand-off to the editor, then delete with
 * confirmation. Buttons are found by their content descriptions, so the share, edit and delete
 * strings must match what the layout sets.
 */
package com.galdavex.videoet.ui.activity.media

import android.content.ComponentName
import org.robolectric.RuntimeEnvironment
import app.dialog.FileDeleteDialog
import app.dialog.ShareFileRequest
import com.free.screenrecorder.videoeditor.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import testutil.waitFor

/** The screenshot viewer: name, share, edit and delete. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ImageDetailActivityTest {

    @Test
    fun showsTheImageAndSharesEditsAndDeletesIt() {
        val context = RuntimeEnvironment.getApplication()
        // The file name has two dots so the caption check below shows where the name is cut:
        // shot.1.png is expected to show as shot.
        val image = writePng(File(context.filesDir, "Screen0Record_Pictures/shot.1.png"), 40, 30)
        val intent = android.content.Intent(context, ImageDetailActivity::class.java).putExtra("imagePath", image.absolutePath)
        val activity = Robolectric.buildActivity(ImageDetailActivity::class.java, intent).setup().get()
        val root = activity.binding.root

        assertEquals("shot", activity.binding.captionText.text.toString())

        root.viewWithDescription(activity.getString(R.string.share)).performClick()
        activity.shownDialog<ShareFileRequest>()

        root.viewWithDescription(activity.getString(R.string.edit)).performClick()
        val edit = shadowOf(activity).nextStartedActivity
        assertEquals(ComponentName(activity, ImageEditActivity::class.java), edit.component)
        assertEquals(image.absolutePath, edit.getStringExtra("imagePath"))

        root.viewWithDescription(activity.getString(R.string.delete)).performClick()
        activity.shownDialog<FileDeleteDialog>().requireView().findViewById<android.view.View>(R.id.tv_ok).performClick()
        // The confirm click's deletion is awaited by polling until the screen finishes, and only
        // then is the file checked.
        waitFor { activity.isFinishing }
        assertFalse(image.exists())
        assertTrue(activity.isFinishing)
    }
}
