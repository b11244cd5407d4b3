/*
 * Preference listener that runs the supplied callback only when the IAB TCF consent string key
 * changes; it ignores all other keys.
 */
package ad.center

import android.content.SharedPreferences

class TcStringChangeListener(private val readTcString: Function0<Unit>) : SharedPreferences.OnSharedPreferenceChangeListener {
    override fun onSharedPreferenceChanged(preferences: SharedPreferences?, key: String?) {
        if ("IABTCF_TCString" == key) {
            readTcString.invoke()
        }
    }
}
