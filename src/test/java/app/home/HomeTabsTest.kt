/*
 * Robolectric tests that launch MainActivity, move its view pager to one tab, and check what that
 * tab shows and what a tap on it starts. Every test begins with tab(), which sets up the activity,
 * drains the main looper with idle(), sets the pager's current item and then fetches that page's
 * fragment by tag. Checks on lists first give a RecyclerView a size with layOut() so that its view
 * holders exist. They then click a holder and read the started intent from the activity's shadow.
 * The settings test also writes through the shared SettingsStore and RecorderContext singletons.
 */
package app.home

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import app.binding.SettingsFragmentBinding
import androidx.recyclerview.widget.RecyclerView
import app.dialog.CountDownDialog
import app.dialog.ScreenOrientationDialog
import app.home.video.ImageContentItem
import app.home.video.VideoTimeItem
import app.recorder.RecorderContext
import app.settings.SettingsStore
import com.free.screenrecorder.videoeditor.R
import com.galdavex.videoet.ui.activity.MainActivity
import com.galdavex.videoet.ui.activity.media.ImageDetailActivity
import com.galdavex.videoet.ui.activity.media.SelectMediumActivity
import com.galdavex.videoet.ui.activity.set.AudioSettingActivity
import com.galdavex.videoet.ui.activity.set.VideoSettingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/** The image, tools and settings tabs of the home screen. */
@RunWith(RobolectricTestRunner::class)
class HomeTabsTest {
    /**
     * The Robolectric application. It supplies filesDir and the string, colour and array resources
     * the assertions compare against.
     */
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Each of the eight rounds advances the main looper by 300 ms, so 2.4 s of delayed main-thread
     * work runs in all. The 60 ms real sleep gives work on other threads time to finish and post
     * its results back before the next round.
     */
    private fun idle() = repeat(8) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        Thread.sleep(60)
    }

    /**
     * Positions used here are 1 for images, 2 for tools and 3 for settings. The lookup expects
     * page fragments to be tagged "f" followed by the position, and the !! fails the test if that
     * page was never created.
     */
    private fun tab(position: Int): Pair<MainActivity, androidx.fragment.app.Fragment> {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        // The pager is moved only after the first idle, and the second idle lets the new page's
        // fragment be created and load its data.
        activity.binding.viewPager.currentItem = position
        idle()
        return activity to activity.supportFragmentManager.findFragmentByTag("f$position")!!
    }

    /**
     * A RecyclerView that is not in a laid-out window has no size and binds no rows. Measuring it
     * exactly at 720x4000 and laying it out at that size binds every row these small data sets
     * produce.
     */
    private fun layOut(view: View) {
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 720, 4000)
    }

    @Test
    fun imageTabShowsScreenshotsByDayAndATapOpensOne() {
        // The screenshot is written under filesDir in this folder, which is where the image tab
        // finds it, as the path assertion below shows.
        val dir = File(app.filesDir, "Screen0Record_Pictures").apply { mkdirs() }
        // The content is eight zero bytes because only the file's presence and its modification
        // time matter; the time decides which day header it falls under.
        val shot = File(dir, "IMG_1.jpg").apply { writeBytes(ByteArray(8)); setLastModified(1_700_000_000_000L) }
        val (activity, fragment) = tab(1)
        val adapter = (fragment as HomeImageFragment).imageViewModel
        // Row 0 is the day header and row 1 holds that day's images. Its path is a list of pairs
        // whose second value is the file path, and single() also asserts there is exactly one
        // image.
        assertTrue(adapter.data[0] is VideoTimeItem)
        assertEquals(shot.absolutePath, (adapter.data[1] as ImageContentItem).path.single().second)

        layOut(adapter.recyclerView)
        // Row 1 carries its own nested grid (rv_image), which needs a separate measure and layout
        // pass before its first cell has a holder to click.
        val grid = adapter.recyclerView.findViewHolderForAdapterPosition(1)!!.itemView
            .findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_image)
        layOut(grid)
        grid.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(ImageDetailActivity::class.java.name, started.component!!.className)
        assertEquals(shot.absolutePath, started.getStringExtra("imagePath"))
    }

    /**
     * NATIVE graphics mode makes Robolectric draw real pixels, so the bitmap taken below holds the
     * colours the bottom bar actually renders.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun toolsTabEditImageOpensTheImagePicker() {
        val (activity, fragment) = tab(2)
        // The bottom bar shows its four icons, the tapped tab's in the theme's primary colour.
        activity.binding.bottomNavigation.findViewById<View>(R.id.home_tools).performClick()
        idle()
        val root = activity.window.decorView
        // The whole decor view is drawn into one ARGB bitmap, so coordinates from
        // getLocationInWindow index straight into it.
        val screen = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888).also { root.draw(Canvas(it)) }
        // bar[1] + 1 is the row one pixel inside the bottom bar's top edge, where the bar's own
        // background shows.
        val bar = IntArray(2).also { activity.binding.bottomNavigation.getLocationInWindow(it) }
        for (id in listOf(R.id.home_video, R.id.home_image, R.id.home_tools, R.id.home_setting)) {
            // The first child of each menu item view is taken to be its icon.
            val icon = (activity.binding.bottomNavigation.findViewById<ViewGroup>(id)).getChildAt(0)
            val at = IntArray(2).also { icon.getLocationInWindow(it) }
            val centre = screen.getPixel(at[0] + icon.width / 2, at[1] + icon.height / 2)
            // The icon's centre pixel must differ from the bar background at the same x, which
            // proves the icon is actually drawn.
            assertNotEquals(screen.getPixel(at[0] + icon.width / 2, bar[1] + 1), centre)
            // Only the tapped tools item may have a centre pixel equal to c5; for the other three
            // ids the colours must differ.
            assertEquals(id == R.id.home_tools, centre == app.getColor(R.color.c5))
        }
        val adapter = (fragment as HomeToolsFragment2).toolsAdapter
        layOut(adapter.recyclerView)
        // Row 0 of the tools list is the image editor entry, which opens SelectMediumActivity with
        // fromType "EDIT_IMAGE".
        adapter.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(SelectMediumActivity::class.java.name, started.component!!.className)
        assertEquals("EDIT_IMAGE", started.getStringExtra("fromType"))
    }

    @Test
    fun settingsTabShowsTheSettingsAndItsRowsAndSwitchesWork() {
        val (activity, fragment) = tab(3)
        val binding = (fragment as HomeSettingFragment).binding as SettingsFragmentBinding
        // Pending data-binding expressions are applied here, before any summary text is read.
        binding.executePendingBindings()
        // Without the microphone permission the audio source falls back to mute.
        assertEquals(app.getString(R.string.sr666_sr_setting_video_audio_mute_title), binding.audioSettingSummary.text.toString())
        // The stored size (the app's start picks the largest the device's encoder supports).
        assertEquals("${SettingsStore.getRecordConfig().resolutionValue}p", binding.aboutSummary.text.toString())
        // These expected texts are fixed strings with no setup in this test, so they rely on the
        // values in place after the app's own start.
        assertEquals("3s", binding.versionSummary.text.toString())
        assertEquals("V1.0.15", binding.languageSummary.text.toString())

        binding.audioSettingRow.performClick()
        // nextStartedActivity takes the started intent off the shadow's queue, so each assertion
        // sees only the activity its own click started.
        assertEquals(AudioSettingActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        binding.videoSettingRow.performClick()
        assertEquals(VideoSettingActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        binding.switchOne.performClick()
        // The idle lets the switch's write reach SettingsStore before the key "QbmUANTU" is read
        // back.
        idle()
        assertTrue(SettingsStore.getStore().getBoolean("QbmUANTU", false))
        // Each switch's row is labelled for the setting it writes.
        fun label(switch: View) = ((switch.parent as ViewGroup).getChildAt(0) as TextView).text.toString()
        assertEquals(app.getString(R.string.record_screen_off), label(binding.switchOne))
        assertEquals(app.getString(R.string.hide_ball_while_recording), label(binding.switchTwo))

        binding.container.performClick()
        idle()
        // single() also asserts that the click showed exactly one CountDownDialog.
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<CountDownDialog>().single()
        assertTrue(dialog.requireView().findViewById<TextView>(R.id.tv_title).text.isNotEmpty())

        // A picked orientation shows on its row at once.
        binding.orientationRow.performClick()
        idle()
        val orientation = activity.supportFragmentManager.fragments.filterIsInstance<ScreenOrientationDialog>().single()
        // The dialog's choice list is laid out by hand so that a holder exists for the choice at
        // position 1.
        val choices = orientation.requireView().findViewById<RecyclerView>(R.id.rv_list).also { layOut(it) }
        choices.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        idle()
        // The row shows entry 1 of array_orientations, matching the choice clicked.
        assertEquals(app.resources.getStringArray(R.array.array_orientations)[1], binding.feedbackSummary.text.toString())

        // The enum type of recorderState is read by reflection, and its first constant whose name
        // is not "IDLE" is chosen. With the recorder in that state, a tap on the video settings
        // row must start no activity.
        val recording = RecorderContext.instance.recorderState.javaClass.enumConstants.first { it.name != "IDLE" }
        RecorderContext.instance.recorderState = recording
        binding.videoSettingRow.performClick()
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
