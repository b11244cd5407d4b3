package com.galdavex.videoet.ui.activity.set

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import app.binding.SettingsFragmentBinding
import app.home.HomeSettingFragment
import com.galdavex.videoet.ui.activity.MainActivity
import org.junit.Assert.assertNotNull
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Runs the main looper and background work for a while. */
fun idle() = repeat(8) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
    Thread.sleep(60)
}

/** Lays a view out on a 720-wide screen, so lists create their rows. */
fun layOut(view: View) {
    view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
    view.layout(0, 0, 720, 4000)
}

/** Opens the home screen's settings tab, taps the row [row] picks and returns the intent it started. */
fun fromSettingsTab(row: (SettingsFragmentBinding) -> View): Intent {
    val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    idle()
    home.binding.viewPager.currentItem = 3
    idle()
    val fragment = home.supportFragmentManager.findFragmentByTag("f3") as HomeSettingFragment
    val binding = fragment.binding as SettingsFragmentBinding
    binding.executePendingBindings()
    row(binding).performClick()
    return assertNotNullAnd(shadowOf(home).nextStartedActivity)
}

private fun assertNotNullAnd(intent: Intent?): Intent {
    assertNotNull(intent)
    return intent!!
}

/** Starts the activity an intent names, as the system would. */
fun <T : Activity> start(type: Class<T>, intent: Intent): T =
    Robolectric.buildActivity(type, intent).setup().get().also { idle() }
