/*
 * Exercises the screen shown after a recording is saved, using a small dummy MP4 in the app's
 * files directory. The first test gives the shadow metadata retriever a duration so the play
 * hand-off can carry a formatted time. The second clears the app's activity stack to test back
 * with no home screen behind, then listens on the FlowBus list-refresh channel while deleting.
 * Intents started from the activity and from the application are read from separate shadows.
 */
package com.galdavex.videoet.ui.activity.media

import android.content.ComponentName
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.view.View
import androidx.core.content.FileProvider
import app.binding.RecordResultBinding
import app.common.ActivityStack
import app.common.FlowBus
import app.dialog.FileDeleteDialog
import app.dialog.ShareFileRequest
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
import testutil.waitFor

/** The screen after a recording is saved: share it, play it in the player, go back home or delete it. */
@RunWith(RobolectricTestRunner::class)
class RecordResultActivityTest {

    @Test
    fun sharesTheRecordingThenPlaysIt() {
        val context = RuntimeEnvironment.getApplication()
        // The bytes are not a real video. The file only has to exist, and its duration comes from
        // the shadow metadata.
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
        // The duration metadata is in milliseconds, so 2000 becomes 2 seconds, shown as 00:02.
        assertEquals("00:02", play.getStringExtra("duration"))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun backGoesHomeAndDeleteRemovesTheFileAndRefreshesTheList() {
        val app = RuntimeEnvironment.getApplication()
        val video = File(app.filesDir, "Screen0Record/clip.mp4").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(64)) }
        val intent = Intent(app, RecordResultActivity::class.java).putExtra("key_path", video.path)

        // With no home screen behind it (the app's stack also holds screens of earlier tests in this JVM), back opens the home screen.
        ActivityStack.activityStack!!.clear()
        val back = Robolectric.buildActivity(RecordResultActivity::class.java, intent).setup().get()
        (back.binding as RecordResultBinding).ivBackArrow.performClick()
        // The home start is recorded on the application's shadow, not the activity's, so it is
        // read from there.
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)

        var refreshed = false
        // Subscribed on the main dispatcher before the delete, so the refresh event the delete
        // posts sets the flag.
        val listening = FlowBus.get<Boolean>("refresh_video_list").register(CoroutineScope(Dispatchers.Main)) { refreshed = it }
        val deleting = Robolectric.buildActivity(RecordResultActivity::class.java, intent).setup().get()
        deleting.binding.deleteView.performClick()
        deleting.shownDialog<FileDeleteDialog>().requireView().findViewById<View>(R.id.tv_ok).performClick()
        // The test waits for the refresh event instead of checking right after the confirm click.
        waitFor { refreshed }
        // Cancelling keeps the listener from outliving this test.
        listening.cancel()
        assertFalse(video.exists())
        assertTrue(deleting.isFinishing)
    }
}
