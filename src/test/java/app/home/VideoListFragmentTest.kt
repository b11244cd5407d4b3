/*
 * Robolectric tests of the video tab, the fragment tagged "f0", which lists the recordings found
 * under filesDir/Screen0Record. recording() writes a 16-byte .mp4 and registers fake metadata for
 * it with ShadowMediaMetadataRetriever: a duration of 5000 ms and a size of 720x1280. This gives
 * the list real-looking values without any real video. Each test creates its files before
 * videoTab() builds MainActivity, so the first load already sees them. The test then acts through
 * a laid-out row, the row's popup menu and the dialogs the menu opens. It checks the files on
 * disk, fileManager.data, the started intents and the logged analytics events.
 */
package app.home

import android.app.Application
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import app.common.FlowBus
import app.common2.showLoading
import app.dialog.FileDeleteDialog
import app.dialog.RenameDialog
import app.dialog.ShareFileRequest
import app.home.video.VideoContentItem
import app.home.video.VideoTimeItem
import com.free.screenrecorder.videoeditor.R
import com.galdavex.videoet.ui.activity.MainActivity
import com.galdavex.videoet.ui.activity.media.VideoDetailActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import android.view.MotionEvent
import com.google.firebase.analytics.FirebaseAnalytics
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.time.Duration

/** The video tab of the home screen: its list and the row actions. */
@RunWith(RobolectricTestRunner::class)
class VideoListFragmentTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Eight rounds of 300 ms of main-looper time, each followed by 60 ms of real time, so loads
     * running off the main thread can post their results back.
     */
    private fun idle() = repeat(8) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        Thread.sleep(60)
    }

    /** A recording of 5 s, 720x1280, in the app's private folder. */
    private fun recording(name: String, modified: Long): File {
        // The parent folder may not exist yet, so it is created first. The 16 zero bytes only give
        // the file content; the fake metadata supplies everything else.
        val file = File(app.filesDir, "Screen0Record/$name.mp4").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(16)) }
        file.setLastModified(modified)
        // ShadowMediaMetadataRetriever matches metadata by data source. The values are therefore
        // found only when the file is read through this same FileProvider Uri, whose authority is
        // the package name.
        val source = DataSource.toDataSource(app, FileProvider.getUriForFile(app, app.packageName, file))
        // A duration of 5000 ms is what the tap test expects to see formatted as "00:05".
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, "5000")
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "720")
        // A frame taller than it is wide; these tests pair 720x1280 with direction 2.
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "1280")
        return file
    }

    /**
     * No pager change is needed, because tab 0 is the page shown first.
     */
    private fun videoTab(): Pair<MainActivity, VideoListFragment> {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        return activity to activity.supportFragmentManager.findFragmentByTag("f0") as VideoListFragment
    }

    /**
     * The list is given a fixed 720x4000 size so its rows are bound. Position 0 is the day header,
     * so recordings start at position 1.
     */
    private fun rowView(fragment: VideoListFragment, position: Int): View {
        val list = fragment.fileManager.recyclerView
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 720, 4000)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun listsRecordingsNewestFirstUnderDayHeadersAndReloadsOnRefresh() {
        val day = 1_700_000_000_000L
        recording("older", day)
        // The two good recordings are one minute apart on the same day.
        recording("newer", day + 60_000)
        // No duration: unplayable, dropped with its day's header and deleted (nothing is recording)
        val broken = File(app.filesDir, "Screen0Record/broken.mp4").apply { writeBytes(ByteArray(16)); setLastModified(day - 3 * 86_400_000L) }
        val (activity, fragment) = videoTab()
        assertFalse(broken.exists())
        // the first load closes the loading dialog it opened
        assertTrue(activity.supportFragmentManager.fragments.none { it is app.dialog.TimedDialog })
        val rows = fragment.fileManager.data
        assertTrue(rows[0] is VideoTimeItem)
        // One header plus two recordings. A third row would mean the broken file's header had been
        // kept.
        assertEquals(3, rows.size)
        assertEquals(listOf("newer", "older"), rows.drop(1).map { (it as VideoContentItem).videoName })
        assertEquals("720*1280", (rows[1] as VideoContentItem).videoResolution)
        assertEquals(2, (rows[1] as VideoContentItem).videoDirection)

        // This recording is two minutes after the first one, so it is the newest and should sort
        // to row 1 after the reload.
        recording("third", day + 120_000)
        // A true value posted on the "refresh_video_list" key from a Main-dispatcher scope. The
        // idle that follows lets the fragment collect it and reload the list.
        FlowBus.get<Boolean>("refresh_video_list").post(CoroutineScope(Dispatchers.Main), true)
        idle()
        assertEquals("third", (fragment.fileManager.data[1] as VideoContentItem).videoName)

        // a touch on the loading dialog does not close it
        activity.showLoading(true)
        // Only queued main-looper work is run here, which is enough to attach the dialog
        // fragment's view.
        shadowOf(Looper.getMainLooper()).idle()
        val loading = activity.supportFragmentManager.fragments.single { it is app.dialog.TimedDialog } as app.dialog.TimedDialog
        // The touch lands at (1, 1), inside the dialog's view.
        loading.requireView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(loading.dialog?.isShowing == true)
    }

    @Test
    fun tapOnARowPlaysTheVideo() {
        val file = recording("clip", 1_700_000_000_000L)
        val (activity, fragment) = videoTab()
        rowView(fragment, 1).performClick()
        val started: Intent = shadowOf(activity).nextStartedActivity
        assertEquals(VideoDetailActivity::class.java.name, started.component!!.className)
        assertEquals(file.absolutePath, started.getStringExtra("videoPath"))
        // The intent carries the row's direction (2 for 720x1280) and the 5000 ms duration
        // formatted as minutes and seconds.
        assertEquals(2, started.getIntExtra("direction", 0))
        assertEquals("00:05", started.getStringExtra("duration"))
    }

    @Test
    fun renameRefusesADuplicateAndRenamesTheFile() {
        recording("first", 1_700_000_000_000L)
        // The newer file is "second", so row 1 is the file being renamed.
        val file = recording("second", 1_700_000_060_000L)
        val (activity, fragment) = videoTab()
        rowView(fragment, 1).findViewById<View>(R.id.iv_video_setting).performClick()
        // iv_video_setting opens the row's popup, and the rename entry is found in the popup's
        // content view.
        fragment.fileManager.popupHelper!!.popupWindow.contentView.findViewById<View>(R.id.ll_rename).performClick()
        idle()
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<RenameDialog>().single()
        val root = dialog.requireView()
        root.findViewById<TextView>(R.id.et_name).text = "first"
        // Typing the name of the other recording shows the tip.
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.tv_tip).visibility)
        // OK saves the trimmed text, so a trailing space names the same file.
        root.findViewById<TextView>(R.id.et_name).text = "first "
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.tv_tip).visibility)
        root.findViewById<TextView>(R.id.et_name).text = "renamed"
        root.findViewById<View>(R.id.tv_ok).performClick()
        idle()
        assertFalse(file.exists())
        // The rename happens on disk: second.mp4 is gone and renamed.mp4 sits in the same folder.
        assertTrue(File(file.parent, "renamed.mp4").exists())
        // After the reload, row 1 shows the new name.
        assertEquals("renamed", (fragment.fileManager.data[1] as VideoContentItem).videoName)

        // a touch outside the row menu closes it and counts as a cancel
        rowView(fragment, 1).findViewById<View>(R.id.iv_video_setting).performClick()
        val menu = fragment.fileManager.popupHelper!!.popupWindow
        // Negative coordinates fall outside the menu's content, so this down event counts as a
        // touch outside the menu.
        menu.contentView.rootView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, -1f, -1f, 0))
        assertFalse(menu.isShowing)
        // The cancel is logged under home_video_more_item_click with type=cancel.
        assertTrue(FirebaseAnalytics.getInstance(app).loggedEvents.contains("home_video_more_item_click type=cancel"))
    }

    @Test
    fun deleteRemovesTheFileAndReloads() {
        val file = recording("gone", 1_700_000_000_000L)
        val (activity, fragment) = videoTab()
        rowView(fragment, 1).findViewById<View>(R.id.iv_video_setting).performClick()
        fragment.fileManager.popupHelper!!.popupWindow.contentView.findViewById<View>(R.id.ll_delete).performClick()
        idle()
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<FileDeleteDialog>().single()
        dialog.requireView().findViewById<View>(R.id.tv_ok).performClick()
        idle()
        assertFalse(file.exists())
        // Only content rows are checked, so the result does not depend on whether a header is
        // still shown.
        assertTrue(fragment.fileManager.data.none { it is VideoContentItem })
    }

    @Test
    fun shareOpensTheShareSheetAndSendsTheFile() {
        recording("shared", 1_700_000_000_000L)
        val (activity, fragment) = videoTab()
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_SEND).setType("video/*"), android.content.pm.ResolveInfo().apply {
            nonLocalizedLabel = "Player"
            activityInfo = android.content.pm.ActivityInfo().apply {
                packageName = "com.example.player"; name = "Player"; applicationInfo = android.content.pm.ApplicationInfo()
            }
        })
        rowView(fragment, 1).findViewById<View>(R.id.iv_video_share).performClick()
        idle()
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<ShareFileRequest>().single()
        val list = sheet.requireView().findViewById<RecyclerView>(R.id.rv_list)
        assertEquals("com.example.player", sheet.adapterLazy.value.data[0].packName)
        // The sheet's click listener is called directly with position 0, so no layout pass over
        // its list is needed.
        sheet.adapterLazy.value.getOnItemClickListener()!!.onItemClick(sheet.adapterLazy.value, list, 0)
        val sent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, sent.action)
        assertEquals("com.example.player", sent.`package`)
        // The send intent targets that package and carries the file as an EXTRA_STREAM Uri.
        assertNotNull(sent.getParcelableExtra<android.net.Uri>(Intent.EXTRA_STREAM))
    }
}
