/*
 * Keeps one PriceBucketTable per key in memory and, after each update, writes it to the key-value
 * store as Gson JSON under a prefixed key. addValue, setValue and replaceValue each get or create
 * the table, apply markFilled, markRequested or markShown with the price, and save it.
 * loadFromMmkv replaces the in-memory table with the stored copy, so calling it after updates
 * discards any that were not saved.
 */
package app.ads2

import android.text.TextUtils
import app.startup.AppContextHolder

object StatsStore {
    val storeMap = HashMap<String, PriceBucketTable>()

    /**
     * Writes only when the app context is set. Storage errors are swallowed, so the in-memory table
     * can be ahead of the stored copy.
     */
    fun saveToMmkv(s: String, table: PriceBucketTable) {
        if (AppContextHolder.appContext != null) {
            val k = "A54q19M5$s"
            val serialized = GsonProvider.gson.toJson(table)
            if (!TextUtils.isEmpty(k)) {
                try {
                    MmkvStore.getStore()!!.encode(k, serialized)
                } catch (t: Throwable) {
                }
            }
        }
    }

    /**
     * Never returns null in practice: a missing key gets a fresh table, which is stored before it
     * is returned.
     */
    fun getOrCreate(s: String): PriceBucketTable? {
        return if (storeMap.containsKey(s)) {
            storeMap[s]
        } else {
            val w = PriceBucketTable(s)
            storeMap[s] = w
            w
        }
    }

    @JvmStatic
    fun addValue(s: String, d: Double) {
        try {
            val w = getOrCreate(s)
            if (w != null) {
                w.markFilled(d)
                saveToMmkv(s, w)
            }
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    @JvmStatic
    fun setValue(s: String, d: Double) {
        try {
            val w = getOrCreate(s)
            if (w != null) {
                w.markRequested(d)
                saveToMmkv(s, w)
            }
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    @JvmStatic
    fun replaceValue(s: String, d: Double) {
        try {
            val w = getOrCreate(s)
            if (w != null) {
                w.markShown(d)
                saveToMmkv(s, w)
            }
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    @JvmStatic
    fun loadFromMmkv(s: String) {
        val w: PriceBucketTable? = if (AppContextHolder.appContext != null) {
            val k = "A54q19M5$s"
            val raw = MmkvStore.getString(k) ?: ""
            GsonProvider.gson.fromJson(raw, PriceBucketTable::class.java)
        } else null
        if (w != null) {
            storeMap[s] = w
        }
    }
}
