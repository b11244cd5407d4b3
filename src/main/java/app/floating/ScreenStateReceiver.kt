/*
 * Tracks screen state in the static isScreenOff: user-present and screen-on clear it, and
 * screen-off sets it. On screen-off it also reports "off" to ScreenEventReporter with the
 * application context. That report happens only when a stored boolean setting (default false) is
 * false and RecorderContext.isGranted() returns true. Any other action, or a null intent, changes
 * nothing.
 */
package app.floating

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.recorder.RecorderContext
import app.report.ScreenEventReporter
import app.settings.SettingsStore

/**
 * 监听屏幕开关状态，熄屏时按条件上报 "off"
 */
class ScreenStateReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {
        when (intent?.action) {
            Intent.ACTION_USER_PRESENT -> {
                isScreenOff = false
            }

            Intent.ACTION_SCREEN_ON -> {
                isScreenOff = false
            }

            Intent.ACTION_SCREEN_OFF -> {
                isScreenOff = true
                if (!SettingsStore.store.getBooleanForKey(
                        "QbmUANTU",
                        defaultValue = false
                    )
                ) {
                    if (RecorderContext.isGranted()) {
                        ScreenEventReporter.report(
                            context.applicationContext, "off"
                        )
                    }
                }
            }

            else -> Unit
        }
    }

    companion object {
        /**
         * 屏幕是否为“关闭”状态
         */
        var isScreenOff = false
    }
}
