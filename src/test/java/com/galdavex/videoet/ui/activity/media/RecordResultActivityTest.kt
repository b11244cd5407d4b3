package com.galdavex.videoet.ui.activity.media

import android.content.ComponentName
import android.content.Intent
import android.media.MediaMetadataRetriever
import androidx.core.content.FileProvider
import app.binding.RecordResultBinding
import app.dialog.ShareFileRequest
import org.junit.Assert.assertEquals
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

/** The screen after a recording is saved: share it, or play it in the player. */
@RunWith(RobolectricTestRunner::class)
class RecordResultActivityTest {

    @Test
    fun sharesTheRecordingThenPlaysIt() {
        val context = RuntimeEnvironment.getApplication()
        val video = File(context.filesDir, "Screen0Record/rec.mp4").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(16)) }
        // What the device's retriever reads from the recording through the app's file provider.
        ShadowMediaMetadataRetriever.addMetadata(
            DataSource.toDataSource(context, FileProvider.getUriForFile(context, context.packageName, video)),
            MediaMetadataRetriever.METADATA_KEY_DURATION, "2000"
        )
        val intent = Intent(context, RecordResultActivity::class.java).putExtra("key_path", video.path)
        val activity = Robolectric.buildActivity(RecordResultActivity::class.java, intent).setup().get()
        val binding = activity.binding as RecordResultBinding

        binding.shareView.performClick()
        activity.shownDialog<ShareFileRequest>()

        binding.ivPlay.performClick()
        val play = shadowOf(activity).nextStartedActivity
        assertEquals(ComponentName(activity, VideoDetailActivity::class.java), play.component)
        assertEquals(video.path, play.getStringExtra("videoPath"))
        assertEquals("00:02", play.getStringExtra("duration"))
        assertTrue(activity.isFinishing)
    }
}
