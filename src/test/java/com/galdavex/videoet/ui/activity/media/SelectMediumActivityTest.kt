/*
 * Writes one screenshot into the pictures folder, opens the picker in its edit-image mode, and
 * checks the list the presenter builds: a day header followed by a row holding the image. The
 * row's inner grid is then tapped to hand the picked path to the editor, and the binding's back
 * view closes the picker.
 */
package com.galdavex.videoet.ui.activity.media

import android.content.ComponentName
import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import app.binding.SelectMediumBindingImpl
import app.home.video.ImageContentItem
import app.home.video.VideoTimeItem
import com.free.screenrecorder.videoeditor.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import testutil.waitFor

/** The picker the tools tab opens: screenshots by day, and the one picked opens in the editor. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SelectMediumActivityTest {

    @Test
    fun listsScreenshotsByDayAndEditsThePickedOne() {
        val context = RuntimeEnvironment.getApplication()
        val shot = writePng(File(context.filesDir, "Screen0Record_Pictures/pick.png"), 30, 20)
        val intent = Intent(context, SelectMediumActivity::class.java).putExtra("fromType", "EDIT_IMAGE")
        val activity = Robolectric.buildActivity(SelectMediumActivity::class.java, intent).setup().get()

        // Loading is done when the presenter holds exactly two items, the header and the image
        // row.
        waitFor { activity.presenter.data.size == 2 }
        val binding = activity.binding as SelectMediumBindingImpl
        assertEquals(activity.getString(R.string.sr666_sr_select_screenshot), binding.mboundView2.text.toString())
        assertTrue(activity.presenter.data[0] is VideoTimeItem)
        // The row lists its images as pairs whose first part is empty here and whose second part
        // is the file's path.
        assertEquals(listOf("" to shot.absolutePath), (activity.presenter.data[1] as ImageContentItem).path)

        // The first RecyclerView found in a depth-first search is the outer list.
        val list = activity.binding.root.firstOf(RecyclerView::class.java)
        waitFor { list.findViewHolderForAdapterPosition(1) != null }
        // Row 1 carries its own grid of images, which needs a bound first cell before it can be
        // tapped.
        val grid = list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<RecyclerView>(R.id.rv_image)
        waitFor { grid.findViewHolderForAdapterPosition(0) != null }
        grid.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val edit = shadowOf(activity).nextStartedActivity
        assertEquals(ComponentName(activity, ImageEditActivity::class.java), edit.component)
        assertEquals(shot.absolutePath, edit.getStringExtra("imagePath"))
        binding.mboundView1.performClick()
        assertTrue(activity.isFinishing)
    }
}
