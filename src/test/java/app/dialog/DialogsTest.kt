/*
 * Shows each dialog on a real MainActivity through its support FragmentManager. The test checks
 * isAdded before and after a row tap or a close. For the settings dialogs it also reads
 * SettingsStore's record config to confirm the pick was stored.
 */
package app.dialog

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseBindingDialogFragment
import app.settings.SettingsStore
import com.free.screenrecorder.videoeditor.R
import com.galdavex.videoet.ui.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The settings dialogs opened from the home screen store what is picked; the others open and close. */
@RunWith(RobolectricTestRunner::class)
class DialogsTest {
    /**
     * Six rounds advance the looper by 300 ms and sleep 60 ms each, about 1.8 s of looper time.
     * This lets delayed UI work and background threads finish.
     */
    private fun idle() = repeat(6) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        Thread.sleep(60)
    }

    private fun home(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle() }

    /** Shows the dialog on the home screen and taps its row [position]; returns the labels it listed. */
    private fun pick(activity: MainActivity, dialog: BaseBindingDialogFragment, position: Int): List<String> {
        dialog.show(activity.supportFragmentManager)
        idle()
        assertTrue(dialog.isAdded)
        val list = dialog.requireView().findViewById<RecyclerView>(R.id.rv_list)
        // Measuring and laying out at 720 × 3000 makes the RecyclerView bind its rows. Without
        // this, findViewHolderForAdapterPosition would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 720, 3000)
        @Suppress("UNCHECKED_CAST")
        val labels = (list.adapter as com.chad.library.adapter.base.BaseQuickAdapter<String, *>).data.toList()
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle()
        assertFalse(dialog.isAdded)
        return labels
    }

    @Test
    fun countdownAndOrientationDialogsStoreTheChoice() {
        val activity = home()
        var label = ""
        // Row 0 of the countdown dialog is the close choice: it stores countDown 0 and passes the
        // close label to the callback.
        pick(activity, CountDownDialog { label = it }, 0)
        assertEquals(0, SettingsStore.getRecordConfig().countDown)
        assertEquals(activity.getString(R.string.sr666_sr_close), label)

        val orientations = pick(activity, ScreenOrientationDialog(), 1)
        assertEquals(1, SettingsStore.getRecordConfig().direction)
        // directionValue holds the text of the picked row, so it must match the listed label.
        assertEquals(orientations[1], SettingsStore.getRecordConfig().directionValue)
    }

    @Test
    fun permissionDialogsOpenAndClose() {
        val activity = home()
        for (dialog in listOf(AudioPermissionDialog(), CameraPermissionDialog(), FilePermissionTipDialog(), RecordTipDialog())) {
            dialog.show(activity.supportFragmentManager)
            idle()
            assertTrue(dialog.isAdded)
            // A dialog that has no iv_close view is dismissed directly.
            dialog.requireView().findViewById<View>(R.id.iv_close)?.performClick() ?: dialog.dismiss()
            idle()
            assertFalse(dialog.isAdded)
        }
    }
}
