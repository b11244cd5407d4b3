/*
 * Reads and writes app settings under fixed keys in one lazily created KeyValueStore, and offers
 * alias names for Java callers. Getters return the stored value or a default at once, while each
 * setter goes through putValue and is written asynchronously. getRecordConfig decodes a JSON
 * RecordConfig and falls back to a new one, and getFirstInstallTimeMillis looks up the package
 * install time once and caches it.
 */
package app.settings

import app.common2.reportCrashlytics
import app.startup.AppContextHolder
import com.google.gson.Gson
import record.RecordConfig

object SettingsStore {

    private val lazyStore: Lazy<KeyValueStore> = lazy {
        KeyValueStore()
    }

    @get:JvmStatic
    val store: KeyValueStore
        get() {
            return lazyStore.value
        }

    /**
     * An empty value, a parse failure, which is also reported through reportCrashlytics, or a null
     * from Gson all yield a fresh RecordConfig() instead of null.
     */
    @JvmStatic
    fun getRecordConfig(): RecordConfig {
        return try {
            val json: String? = store.mmKV.decodeString("6N9e238F", "")
            if (!json.isNullOrEmpty()) {
                Gson().fromJson(json, RecordConfig::class.java)
            } else {
                null
            }
        } catch (e: Exception) {
            e.reportCrashlytics("4027", "null")
            null
        } ?: RecordConfig()
    }

    @JvmStatic
    fun setRecordConfig(recordConfig: RecordConfig) {
        // Stored through putValue's Gson fallback, which is the JSON form getRecordConfig decodes.
        store.putValue(recordConfig, "6N9e238F")
    }

    @JvmStatic
    fun getFirstInstallTimeMillis(): Long {
        // Zero or below means nothing is cached yet; a failed lookup stores 0, so the next call
        // tries the lookup again.
        var initTimeStamp = store.getLong("qSiN7vN1", 0)
        if (initTimeStamp <= 0) {
            val context = AppContextHolder.getAppContext()
            initTimeStamp = try {
                try {
                    context.packageManager.getPackageInfo(context.packageName, 0).firstInstallTime
                } catch (e: Exception) {
                    e.printStackTrace()
                    0
                }
            } catch (e: Throwable) {
                0
            }
            store.putValue(initTimeStamp, "qSiN7vN1")
        }
        return initTimeStamp
    }

    @JvmStatic
    fun getIntForKey(key: String): Int {
        // The prefix namespaces the key, so getIntForKey("x") and setIntForKey(v, "x") share one
        // entry kept apart from the fixed keys.
        return store.getInt("gvr36Rpl_$key", 0)
    }

    @JvmStatic
    fun setIntForKey(value: Int, key: String) {
        store.putValue(value, "gvr36Rpl_$key")
    }

    @JvmStatic
    fun getStoredCountA(): Int {
        return store.getInt("u40SxD2r", 0)
    }

    @JvmStatic
    fun setStoredCountA(value: Int) {
        store.putValue(value, "u40SxD2r")
    }

    @JvmStatic
    fun setStoredFlag(value: Boolean) {
        store.putValue(value, "cVwz7Aa9")
    }

    /**
     * Unlike the counters, both limits default to 100 when unset.
     */
    @JvmStatic
    fun getStoredLimitA(): Int {
        return store.getInt("vqnsyNBA", 100)
    }

    @JvmStatic
    fun getStoredLimitB(): Int {
        return store.getInt("58aP9eFS", 100)
    }

    @JvmStatic
    fun getStoredCountC(): Int {
        return store.getInt("1A3ms6CT", 0)
    }

    // The other names the callers use for the store and the values above.
    @JvmStatic
    @JvmName("storeOf")
    fun getStore(): KeyValueStore = store

    val instance: KeyValueStore
        @JvmStatic get() = store

    @JvmStatic
    @JvmName("instanceOf")
    fun getInstance(): KeyValueStore = store

    @JvmStatic
    fun getSelectedAudioPosition(): Int = getStoredCountA()

    /**
     * Reads and writes the same stored value as getStoredCountA and getSelectedAudioPosition.
     */
    var audioMode: Int
        @JvmName("audioModeGet") get() = getStoredCountA()
        @JvmName("audioModeSet") set(value) = setStoredCountA(value)

    val soundAllowShowCount: Int
        @JvmName("soundAllowShowCountGet") get() = getStoredCountC()

    val storedCountA: Int
        @JvmName("storedCountAGet") get() = getStoredCountA()

    val storedLimitA: Int
        @JvmName("storedLimitAGet") get() = getStoredLimitA()

    val storedLimitB: Int
        @JvmName("storedLimitBGet") get() = getStoredLimitB()

    /**
     * Each read decodes again and returns a new object, so changes to it are kept only after
     * setRecordConfig.
     */
    val recordConfig: RecordConfig
        @JvmName("recordConfigGet") get() = getRecordConfig()
}
