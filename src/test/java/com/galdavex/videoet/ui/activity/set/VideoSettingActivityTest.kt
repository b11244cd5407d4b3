/*
 * Opens the video settings screen from the home settings tab and checks that the header ends with
 * the device model and the subtitle contains "*". It then resets the stored frame rate to 0, picks
 * the last row of the ImageFpsDialog list, and asserts two things. The stored fps holds that row's
 * index, and the row label shows the rate at the same index of R.array.array_fps. For example,
 * with 5 rows the test expects fps 4 and the label array_fps[4].
 */
package com.galdavex.videoet.ui.activity.set

import android.os.Build
import androidx.recyclerview.widget.RecyclerView
import app.binding.VideoSettingBinding
import app.dialog.ImageFpsDialog
import app.settings.SettingsStore
import com.free.screenrecorder.videoeditor.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testutil.waitFor

@RunWith(RobolectricTestRunner::class)
class VideoSettingActivityTest {
    @Test
    fun showsTheDeviceAndStoresAndShowsTheFrameRatePicked() {
        val activity = start(VideoSettingActivity::class.java, fromSettingsTab { it.videoSettingRow })
        val binding = activity.binding as VideoSettingBinding
        // Data-binding texts are set only once the pending bindings run.
        binding.executePendingBindings()
        assertTrue(binding.titleView.text.endsWith(":" + Build.MODEL))
        assertTrue(binding.subtitleView.text.contains("*"))

        // The first-run probe already stored the last rate: start from auto, so the pick must store it.
        SettingsStore.setRecordConfig(SettingsStore.getRecordConfig().apply { fps = 0 })
        // Waiting until the reset reads back keeps the later check from passing on the value
        // already stored.
        waitFor { SettingsStore.getRecordConfig().fps == 0 }
        binding.secondRow.performClick()
        idle()
        // single() fails the test if no dialog, or more than one, is attached.
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<ImageFpsDialog>().single()
        val list = dialog.requireView().findViewById<RecyclerView>(R.id.rv_list)
        layOut(list)
        val last = list.adapter!!.itemCount - 1
        list.findViewHolderForAdapterPosition(last)!!.itemView.performClick()
        idle()
        binding.executePendingBindings()
        val fps = activity.resources.getIntArray(R.array.array_fps)
        waitFor { SettingsStore.getRecordConfig().fps == last }
        assertEquals(last, SettingsStore.getRecordConfig().fps)
        // This holds only if array_fps has as many entries as the dialog has rows, so that its
        // last value belongs to the last index.
        assertEquals("${fps.last()}", binding.secondValue.text.toString())
    }
}
