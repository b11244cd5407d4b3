/*
 * Wraps the default MMKV instance with typed reads that run on the caller's thread and writes
 * launched on the IO dispatcher. The alias methods route to the same few reads and to putValue, so
 * a value written through any of them may not yet be visible to a read made right after.
 */
package app.settings

import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class KeyValueStore {

    /**
     * MMKV.defaultMMKV() runs on the first use of mmKV, so MMKV setup has to happen before any
     * read or write.
     */
    private val mmkv = lazy {
        MMKV.defaultMMKV()
    }

    val mmKV: MMKV
        get() = mmkv.value

    fun getInt(key: String, defaultValue: Int): Int {
        return mmKV.decodeInt(key, defaultValue)
    }

    fun getLong(key: String, defaultValue: Long): Long {
        return mmKV.decodeLong(key, defaultValue)
    }

    /**
     * Int, Long, Boolean and String keep their own types; anything else, null included, is stored
     * as Gson JSON text and must be read back with decodeString.
     */
    fun putValue(value: Any?, key: String) {
        // Writes happen off the calling thread
        CoroutineScope(Dispatchers.IO).launch {
            when (value) {
                is Int -> mmKV.putInt(key, value)
                is Long -> mmKV.putLong(key, value)
                is Boolean -> mmKV.putBoolean(key, value)
                is String -> mmKV.putString(key, value)
                else -> mmKV.putString(key, Gson().toJson(value))
            }
        }
    }

    fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return mmKV.decodeBool(key, defaultValue)
    }

    /**
     * A missing key and a null decode both come back as the same value.
     */
    fun getStringOrEmpty(key: String): String {
        return mmKV.decodeString(key, "") ?: ""
    }

    // The other names the callers use for the same reads and writes.
    fun getBooleanForKey(key: String, defaultValue: Boolean): Boolean = getBoolean(key, defaultValue)

    fun getIntForKey(key: String, defaultValue: Int): Int = getInt(key, defaultValue)

    /**
     * Takes no lock; it is the same read as getInt.
     */
    fun getIntForKeyOnlySynchronized(key: String, defaultValue: Int): Int = getInt(key, defaultValue)

    fun put(value: Any?, key: String) = putValue(value, key)

    fun putBoolean(value: Boolean, key: String) = putValue(value, key)

    fun setBooleanForKey(value: Boolean, key: String) = putValue(value, key)

    fun putInt(value: Int, key: String) = putValue(value, key)

    fun saveInt(value: Int, key: String) = putValue(value, key)

    fun setIntForKey(value: Int, key: String) = putValue(value, key)

    /**
     * Floats skip putValue, whose when has no Float branch and would store them as JSON text.
     */
    fun setFloatForKey(value: Float, key: String) {
        CoroutineScope(Dispatchers.IO).launch { mmKV.putFloat(key, value) }
    }
}
