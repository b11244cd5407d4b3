package com.galdavex.videoet.ui.activity.media

import android.content.Intent
import android.media.MediaMetadataRetriever
import android.view.View
import androidx.core.content.FileProvider
import app.binding.RecordResultBinding
import app.common.ActivityStack
import app.common.FlowBus
import app.dialog.FileDeleteDialog
import com.free.screenrecorder.videoeditor.R
import com.galdavex.videoet.ui.activity.MainActivity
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

/** The screen after a recording, as the end-of-recording loading screen opens it with the saved file. */
@RunWith(RobolectricTestRunner::class)
class RecordResultActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun playOpensThePlayerBackGoesHomeAndDeleteRemovesTheFile() {
        val video = File(app.filesDir, "Screen0Record/clip.mp4").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(64)) }
        val source = DataSource.toDataSource(app, FileProvider.getUriForFile(app, app.packageName, video))
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, "42000")
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "720")
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "1280")
        val intent = Intent(app, RecordResultActivity::class.java).putExtra("key_path", video.path)

        val played = Robolectric.buildActivity(RecordResultActivity::class.java, intent).setup().get()
        assertEquals(video.path, played.videoPath)
        (played.binding as RecordResultBinding).ivPlay.performClick()
        val player = shadowOf(played).nextStartedActivity
        assertEquals(VideoDetailActivity::class.java.name, player.component!!.className)
        assertEquals(video.path, player.getStringExtra("videoPath"))
        assertEquals(2, player.getIntExtra("direction", 0))
        assertEquals("00:42", player.getStringExtra("duration"))
        assertTrue(played.isFinishing)

        // With no home screen behind it (the app's stack also holds screens of earlier tests in this JVM), back opens the home screen.
        ActivityStack.activityStack!!.clear()
        val back = Robolectric.buildActivity(RecordResultActivity::class.java, intent).setup().get()
        (back.binding as RecordResultBinding).ivBackArrow.performClick()
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)

        var refreshed = false
        val listening = FlowBus.get<Boolean>("refresh_video_list").register(CoroutineScope(Dispatchers.Main)) { refreshed = it }
        val deleting = Robolectric.buildActivity(RecordResultActivity::class.java, intent).setup().get()
        deleting.binding.deleteView.performClick()
        deleting.shownDialog<FileDeleteDialog>().requireView().findViewById<View>(R.id.tv_ok).performClick()
        idleUntil { refreshed }
        listening.cancel()
        assertFalse(video.exists())
        assertTrue(deleting.isFinishing)
    }
}
