/*
 * Consent-related lifecycle observer: creation builds a TCF string logger, and stopping
 * unregisters the TCF change listener from the same preferences, so later changes no longer reach
 * it.
 */
package ad.center

import android.content.SharedPreferences
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class UmpLifecycleObserver(private val preferences: SharedPreferences, private val tcStringListener: TcStringChangeListener) : DefaultLifecycleObserver {
    override fun onCreate(owner: LifecycleOwner) {
        // The logger is only created here, it is not run
        TcStringLogger(preferences, "IABTCF_TCString")
    }

    override fun onStop(owner: LifecycleOwner) {
        preferences.unregisterOnSharedPreferenceChangeListener(tcStringListener)
    }
}
