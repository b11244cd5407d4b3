package com.galdavex.videoet.ui.activity.media

import android.content.ComponentName
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import app.binding.SaveResultBinding2
import app.dialog.ShareFileRequest
import com.free.screenrecorder.videoeditor.R
import com.galdavex.videoet.ui.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import kotlin.math.abs
import testutil.closeShownAd
import testutil.waitFor

/** The screen after an image is saved: share to an app or to any, then home (or back) behind the save interstitial. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SaveResultActivityTest {

    @Test
    fun sharesTheSavedImageThenGoesHome() {
        val context = RuntimeEnvironment.getApplication()
        val image = writePng(File(context.filesDir, "Screen0Record_Pictures/saved.png"), 30, 20)
        val intent = Intent(context, SaveResultActivity::class.java).putExtra("key_path", image.absolutePath).putExtra("key_type", 0)
        val activity = Robolectric.buildActivity(SaveResultActivity::class.java, intent).setup().get()
        val root = activity.binding.root
        // An image is not offered to YouTube.
        assertEquals(View.GONE, (activity.binding as SaveResultBinding2).mboundView7.visibility)

        (root.viewWithDescription("Instagram").parent as View).performClick()
        val send = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("image/*", send.type)
        assertEquals("com.instagram.android", send.`package`)

        (root.viewWithDescription(activity.getString(R.string.share)).parent as View).performClick()
        activity.shownDialog<ShareFileRequest>()

        // Home goes through the save scene: an interstitial of the app's own ad config shows first.
        root.viewWithDescription(activity.getString(R.string.home)).performClick()
        val dialog = closeShownAd()
        assertTrue(shadowOf(dialog).message.toString().endsWith("_interstitial_main"))
        // The ad's dialog over this dark screen keeps its text readable on its light background.
        val background = dialog.context.obtainStyledAttributes(intArrayOf(android.R.attr.colorBackground)).run { getColor(0, 0).also { recycle() } }
        val text = dialog.findViewById<TextView>(android.R.id.message).currentTextColor
        assertTrue(abs(Color.luminance(text) - Color.luminance(background)) > 0.5f)
        waitFor { activity.isFinishing }
        assertTrue(activity.isFinishing)
        assertEquals(ComponentName(context, MainActivity::class.java), shadowOf(context).nextStartedActivity.component)
    }
}
