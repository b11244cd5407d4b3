package com.galdavex.videoet.ui.activity

import android.content.Intent
import app.binding.DemoBinding
import com.free.screenrecorder.videoeditor.R
import com.galdavex.videoet.ui.activity.set.start
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The demo screen (nothing in the app opens it): its two buttons bound to its listener. */
@RunWith(RobolectricTestRunner::class)
class DemoActivityTest {
    @Test
    fun showsItsTwoButtonsBoundToTheListener() {
        val app = RuntimeEnvironment.getApplication()
        val activity = start(DemoActivity::class.java, Intent(app, DemoActivity::class.java))
        val binding = activity.binding as DemoBinding
        assertNotNull(binding.demoListener)
        assertEquals(app.getString(R.string.demo_button_1), binding.firstButton.text.toString())
        assertEquals(app.getString(R.string.demo_button_2), binding.secondButton.text.toString())
        // Each button runs its logging action and the screen stays.
        assertTrue(binding.firstButton.performClick())
        assertTrue(binding.secondButton.performClick())
        assertFalse(activity.isFinishing)
    }
}
