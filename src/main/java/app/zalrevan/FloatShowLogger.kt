/*
 * Runs when the draw board closes; dispatches the float_show_record action only when a stored
 * boolean setting is true.
 */
package app.zalrevan

import app.settings.SettingsStore
import app.floating.FloatingActionDispatcher

object FloatShowLogger : () -> Unit {
    override fun invoke() {
        if (SettingsStore.store.getBoolean("cVwz7Aa9", false)) {
            FloatingActionDispatcher.handleFloatAction("float_show_record")
        }
    }
}
