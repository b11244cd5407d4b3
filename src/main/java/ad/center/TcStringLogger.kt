/*
 * Reads the stored TCF string on the IO dispatcher, then logs it back on the caller's context and
 * returns the Log.d result.
 */
package ad.center

import android.content.SharedPreferences
import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TcStringLogger(private val preferences: SharedPreferences, private val key: String) {
    suspend operator fun invoke(): Int {
        val tcString = withContext(Dispatchers.IO) {
            TcStringReader(preferences, key).invoke()
        }
        return Log.d("SrLog_Ad", "TCF String: $tcString")
    }
}
