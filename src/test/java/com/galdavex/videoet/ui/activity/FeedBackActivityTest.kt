/*
 * Sends feedback through FeedBackActivity to a local BackendServer, opened from the settings tab's
 * feedback row. A filled form is counted, sent as JSON, confirmed with a toast and then closes. A
 * blank form is refused on the device with its own toast, and the server receives nothing. The
 * server is started before and stopped after each test, so every test reads only its own feedback.
 */
package com.galdavex.videoet.ui.activity

import app.binding.FeedBackBinding
import app.common.TokenHolder
import com.free.screenrecorder.videoeditor.R
import com.galdavex.videoet.ui.activity.set.fromSettingsTab
import com.galdavex.videoet.ui.activity.set.idle
import com.galdavex.videoet.ui.activity.set.start
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import server.BackendServer

/** Feedback goes through the app's API client to the backend (the replacement server on this machine). */
@RunWith(RobolectricTestRunner::class)
class FeedBackActivityTest {
    private lateinit var server: BackendServer

    @Before
    fun startServer() {
        // A fresh run has no backend token (an earlier test of this JVM may have left one of its own server).
        TokenHolder.token = ""
        server = BackendServer.start(8787)
    }

    @After
    fun stopServer() = server.stop()

    private fun open(): Pair<FeedBackActivity, FeedBackBinding> {
        // Opens the screen with the intent that the settings tab's feedback row starts.
        val activity = start(FeedBackActivity::class.java, fromSettingsTab { it.feedbackRow })
        return activity to activity.binding as FeedBackBinding
    }

    @Test
    fun feedbackIsCountedSentAndTheScreenCloses() {
        val (activity, binding) = open()
        binding.inputEdit.setText("Crashes on pause")
        binding.contentEdit.setText("me@example.org")
        idle()
        binding.executePendingBindings()
        // The counter follows inputEdit alone, and its text is 16 characters long: 7, plus a
        // space, plus 2, plus a space, plus 5.
        assertEquals("16", binding.counterView.text.toString())

        binding.submitText.performClick()
        // The request goes to the server in real time, so the looper is idled against a 15-second
        // wall-clock deadline until the screen finishes.
        val deadline = System.currentTimeMillis() + 15_000
        while (!activity.isFinishing && System.currentTimeMillis() < deadline) idle()
        assertTrue(activity.isFinishing)
        assertEquals(activity.getString(R.string.sr666_sr_submit_success), ShadowToast.getTextOfLatestToast())
        // single() fails unless the server received exactly one feedback body.
        val sent = server.feedback().single()
        // inputEdit's text is sent as content and contentEdit's text as contact.
        assertTrue(sent.contains("\"content\":\"Crashes on pause\""))
        assertTrue(sent.contains("\"contact\":\"me@example.org\""))
    }

    @Test
    fun blankFeedbackIsRefusedWithItsMessage() {
        val (activity, binding) = open()
        // Submit before anything is typed; whitespace alone then disables the button.
        binding.submitText.performClick()
        idle()
        assertEquals(activity.getString(R.string.sr666_sr_user_feedback_no_content_tips), ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
        assertTrue(server.feedback().isEmpty())
        binding.inputEdit.setText("   ")
        // Text made only of whitespace disables the button, whereas an empty field still let the
        // click through to its refusal toast.
        assertFalse(binding.submitText.isEnabled)
        // The icon closes the screen without sending anything.
        binding.iconView.performClick()
        assertTrue(activity.isFinishing)
    }
}
