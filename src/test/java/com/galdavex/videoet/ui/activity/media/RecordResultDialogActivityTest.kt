/*
 * Opens the dialog-style result screen twice on one dummy MP4. The first time checks the player
 * intent its video area starts. The second deletes through the confirm dialog while listening for
 * the list refresh. The shadow metadata retriever is keyed by the file's FileProvider URI, which
 * is how the screen is expected to read the recording.
 */
package com.galdavex.videoet.ui.activity.media

import android.content.Intent
import android.media.MediaMetadataRetriever
import android.view.View
import androidx.core.content.FileProvider
import app.common.FlowBus
import app.dialog.FileDeleteDialog
import com.free.screenrecorder.videoeditor.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.util.DataSource
import java.io.File
import testutil.waitFor

/** The dialog form of the recording result (nothing in the app opens it): play opens the player, delete removes the file. */
@RunWith(RobolectricTestRunner::class)
class RecordResultDialogActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun playOpensThePlayerAndDeleteRemovesTheFileAndRefreshesTheList() {
        // Sixty-four zero bytes: only the file's existence matters, and its metadata is supplied
        // below.
        val video = File(app.filesDir, "Screen0Record/clip.mp4").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(64)) }
        val source = DataSource.toDataSource(app, FileProvider.getUriForFile(app, app.packageName, video))
        // 42000 milliseconds is 42 seconds, which the player intent carries as 00:42.
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, "42000")
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "1280")
        // A 1280 by 720 clip; with these sizes the player intent is expected to carry direction 1.
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "720")
        val intent = Intent(app, RecordResultDialogActivity::class.java).putExtra("key_path", video.path)

        val played = Robolectric.buildActivity(RecordResultDialogActivity::class.java, intent).setup().get()
        played.findViewById<View>(R.id.fl_video).performClick()
        val player = shadowOf(played).nextStartedActivity
        assertEquals(VideoDetailActivity::class.java.name, player.component!!.className)
        assertEquals(video.path, player.getStringExtra("videoPath"))
        assertEquals(1, player.getIntExtra("direction", 0))
        assertEquals("00:42", player.getStringExtra("duration"))
        assertTrue(played.isFinishing)

        var refreshed = false
        // Registered before the delete so the refresh it posts is seen, and cancelled once the
        // flag is set.
        val listening = FlowBus.get<Boolean>("refresh_video_list").register(CoroutineScope(Dispatchers.Main)) { refreshed = it }
        val deleting = Robolectric.buildActivity(RecordResultDialogActivity::class.java, intent).setup().get()
        deleting.findViewById<View>(R.id.ll_delete).performClick()
        deleting.shownDialog<FileDeleteDialog>().requireView().findViewById<View>(R.id.tv_ok).performClick()
        waitFor { refreshed }
        listening.cancel()
        // Deletion removes the file, posts true on refresh_video_list and closes the screen.
        assertFalse(video.exists())
        assertTrue(refreshed)
        assertTrue(deleting.isFinishing)
    }
}
