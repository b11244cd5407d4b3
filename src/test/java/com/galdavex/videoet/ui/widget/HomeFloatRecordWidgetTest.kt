/*
 * Checks the home screen's record widget in two states. With nothing recording, the menu container
 * is hidden and tapping the icon opens RecordActivity. The test then sets the shared
 * RecorderContext to paused with a granted capture result and builds a second widget, because it
 * reads that state when built. That widget shows the menu with the button selected, and a tap
 * sends "resume_record" to RecordService.
 */
package com.galdavex.videoet.ui.widget

import android.app.Activity
import android.content.Intent
import android.view.View
import app.binding.FloatRecordWidgetBinding
import app.recorder.RecordState
import app.recorder.RecorderContext
import com.galdavex.videoet.service.RecordService
import com.galdavex.videoet.ui.activity.MainActivity
import com.galdavex.videoet.ui.activity.media.RecordActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The record button at the foot of the home screen: start a recording, or resume a paused one. */
@RunWith(RobolectricTestRunner::class)
class HomeFloatRecordWidgetTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun startsARecordingWhenIdleAndResumesAPausedOne() {
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The widget created by MainActivity was built while the recorder was idle.
        val idle = home.binding.floatRecordWidget.binding as FloatRecordWidgetBinding
        idle.executePendingBindings()
        assertEquals(View.GONE, idle.mContainer.visibility)
        idle.mIconView.performClick()
        assertEquals(RecordActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)

        // A paused recording (its screen capture granted) shows the menu, and the button resumes it.
        RecorderContext.instance.recorderState = RecordState.PAUSE
        // A RESULT_OK code together with a non-null projection intent stand for a granted screen
        // capture.
        RecorderContext.instance.resultCode = Activity.RESULT_OK
        RecorderContext.instance.projectionIntent = Intent()
        // A new widget is needed because the one in home was built before the state changed.
        val paused = HomeFloatRecordWidget(home, null).binding as FloatRecordWidgetBinding
        paused.executePendingBindings()
        assertEquals(View.VISIBLE, paused.mContainer.visibility)
        assertTrue(paused.mRecordButton.isSelected)
        paused.mRecordButton.performClick()
        // The resume request goes to the service through the application context.
        val resume = shadowOf(app).nextStartedService
        assertEquals(RecordService::class.java.name, resume.component!!.className)
        assertEquals("resume_record", resume.action)
    }
}
