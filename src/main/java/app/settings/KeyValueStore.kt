package app.settings

import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class KeyValueStore {

    private val mmkv = lazy {
        MMKV.h()
    }

    val mmKV: MMKV
        get() = mmkv.value

    fun getInt(key: String, defaultValue: Int): Int {
        return mmKV.e(defaultValue, key)
    }

    fun getLong(key: String, defaultValue: Long): Long {
        return mmKV.f(defaultValue, key)
    }

    /**
     * Returns before the write happens. Each call launches its own coroutine on the IO pool, so
     * two writes to the same key have no guaranteed order.
     */
    fun putValue(value: Any?, key: String) {
        // Writes happen off the calling thread
        CoroutineScope(Dispatchers.IO).launch {
            // Any other value, null included, is stored as Gson JSON text.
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
        return mmKV.b(key, defaultValue)
    }

    fun getStringOrEmpty(key: String): String {
        return mmKV.g(key, "") ?: ""
    }
}
