/*
 * Launches the video player with the intent its own launcher builds, for a dummy MP4 whose
 * duration the shadow retriever supplies, then toggles playback, rotates and deletes. A second
 * test opens the screen with no path at all and checks that it stays open with a zero time and no
 * delete dialog. The play button's selected state tracks paused playback, so the checks read both
 * the player and the view.
 */
package com.galdavex.videoet.ui.activity.media

import android.content.Intent
import android.content.pm.ActivityInfo
import android.media.MediaMetadataRetriever
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import org.robolectric.RuntimeEnvironment
import app.dialog.FileDeleteDialog
import com.free.screenrecorder.videoeditor.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import java.io.File
import testutil.waitFor

/** The video player screen as the video list opens it. */
@RunWith(RobolectricTestRunner::class)
class VideoDetailActivityTest {

    @Test
    fun playsPausesRotatesAndDeletesTheVideo() {
        val context = RuntimeEnvironment.getApplication()
        // The name has two dots, and the title is expected to drop everything from the first one,
        // so clip.one.mp4 shows as clip.
        val video = File(context.filesDir, "Screen0Record/clip.one.mp4").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(64)) }
        // A readable video: the host reads its duration from the file's metadata.
        ShadowMediaMetadataRetriever.addMetadata(video.absolutePath, MediaMetadataRetriever.METADATA_KEY_DURATION, "42000")
        // The direction 2 and the preformatted 00:42 travel in the intent. The end time shown is
        // that string, and the screen starts in portrait.
        val intent = launchedBy { VideoDetailActivity.Launcher.start(it, video.absolutePath, 2, "00:42") }
        val activity = Robolectric.buildActivity(VideoDetailActivity::class.java, intent).setup().get()
        val root = activity.binding.playerView

        assertEquals("clip", root.findViewById<AppCompatTextView>(R.id.tv_title).text.toString())
        assertEquals("00:42", root.findViewById<AppCompatTextView>(R.id.tv_end_time).text.toString())
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.requestedOrientation)

        val play = root.findViewById<View>(R.id.ll_play)
        assertTrue("starts paused", play.isSelected)
        play.performClick()
        assertTrue(activity.player!!.isPlaying)
        assertFalse(play.isSelected)
        play.performClick()
        assertFalse(activity.player!!.isPlaying)
        assertTrue(play.isSelected)

        root.findViewById<View>(R.id.iv_rotate).performClick()
        // The rotate icon switches the requested orientation to landscape.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.requestedOrientation)

        root.findViewById<View>(R.id.iv_delete).performClick()
        val dialog = activity.shownDialog<FileDeleteDialog>()
        dialog.requireView().findViewById<View>(R.id.tv_ok).performClick()
        // The delete is confirmed, then the test waits for the screen to finish before checking
        // the file.
        waitFor { activity.isFinishing }
        assertFalse(video.exists())
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aMissingPathOpensTheScreenWithoutAVideo() {
        val activity = Robolectric.buildActivity(
            VideoDetailActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), VideoDetailActivity::class.java)
        ).setup().get()
        assertNull(activity.videoPath)
        // With no path, the end time falls back to 00:00.
        assertEquals("00:00", activity.binding.playerView.findViewById<AppCompatTextView>(R.id.tv_end_time).text.toString())
        // Delete and share have nothing to act on.
        activity.binding.playerView.findViewById<View>(R.id.iv_delete).performClick()
        assertTrue(activity.supportFragmentManager.fragments.none { it is FileDeleteDialog })
        assertFalse(activity.isFinishing)
    }
}
