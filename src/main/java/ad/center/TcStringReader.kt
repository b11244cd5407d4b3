/*
 * Reads one string preference; TcStringLogger calls it on the IO dispatcher.
 */
package ad.center

import android.content.SharedPreferences

class TcStringReader(private val preferences: SharedPreferences, private val key: String) {
    operator fun invoke(): String? {
        return preferences.getString(key, "")
    }
}
