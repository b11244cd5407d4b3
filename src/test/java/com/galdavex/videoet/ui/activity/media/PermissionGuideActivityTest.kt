/*
 * Starts the home screen with overlay drawing denied, taps a switch in its menu widget, and
 * follows the two intents that tap starts: the system overlay setting, then the guide tip. The tip
 * is then launched from the captured intent so its text and close button can be checked.
 */
package com.galdavex.videoet.ui.activity.media

import android.content.Intent
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.free.screenrecorder.videoeditor.R
import com.galdavex.videoet.ui.activity.MainActivity
import com.galdavex.videoet.ui.activity.set.start
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings
import testutil.waitFor

/** The tip shown over the system's overlay setting when a float-ball switch on the home screen asks for it. */
@RunWith(RobolectricTestRunner::class)
class PermissionGuideActivityTest {
    @Test
    fun theTipNamesTheAppAndItsCloseIconClosesIt() {
        val app = RuntimeEnvironment.getApplication()
        // With overlay permission denied, the switch sends the user to the system setting.
        ShadowSettings.setCanDrawOverlays(false)
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val menu = home.binding.menuWidget.findViewById<RecyclerView>(R.id.rv_list)
        // The child at index 2 of the menu list is the row whose switch is tapped.
        menu.getChildAt(2).findViewById<View>(R.id.iv_menu).performClick()
        // The system's overlay setting first, then the tip over it.
        val started = mutableListOf<Intent>()
        // nextStartedActivity is null until another intent is queued, so intents are collected as
        // they arrive until there are two.
        waitFor { shadowOf(home).nextStartedActivity?.let { started += it }; started.size == 2 }
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, started[0].action)
        val intent = started[1]
        assertEquals(PermissionGuideActivity::class.java.name, intent.component!!.className)

        val tip = start(PermissionGuideActivity::class.java, intent)
        val text = tip.findViewById<TextView>(R.id.tv_title).text.toString()
        assertEquals(app.getString(R.string.sr666_sr_float_ball_perm_sys_enable_tip, app.getString(R.string.android_app_name)), text)
        tip.findViewById<View>(R.id.iv_close).performClick()
        assertTrue(tip.isFinishing)
    }
}
