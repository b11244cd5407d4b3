/*
 * Runs after the user returns from the overlay-permission screen and does nothing unless overlays
 * are now allowed. When they are, it destroys the prepare activity's float ball controller,
 * reports the first completed float-ball setting, then opens the main screen and finishes the
 * prepare activity.
 */
package com.galdavex.videoet.ui.activity.set

import analytics.Analytics
import android.provider.Settings
import com.galdavex.videoet.ui.activity.MainActivity
import app.settings.SettingsStore

class OverlayPermissionCallback(
    val activity: RecordPrepareActivity,
) : () -> Unit {
    override fun invoke() {
        if (Settings.canDrawOverlays(activity)) {
            activity.floatBallControllerLazy.value.destroy()
            // This boolean key is shared with RecordPrepareActivity.onActivityResult; once either
            // side sets it, neither logs the event again.
            SettingsStore.store.getBooleanForKey("hg7Bd5sl", false)
                .takeIf { it == false }?.apply {
                    SettingsStore.store.setBooleanForKey(true, "hg7Bd5sl")
                    Analytics.logEvent(
                        "first_complete_system_float_ball_setting",
                        Pair("type", "on")
                    )
                }


            MainActivity.launch()
            activity.finish()
        }
    }
}
