/*
 * Keeps a rolling average of the last six eCPM samples per unit id, cached in memory and persisted
 * as Gson JSON in MMKV under a prefixed key. getAverage loads or creates the stats for a unit on
 * first use, and addSample updates the sample ring and saves after every sample.
 */
package app.ads2

import android.text.TextUtils
import app.startup.AppContextHolder
import com.google.gson.annotations.SerializedName

/**
 * 按 key 缓存最近若干次样本的平均值，并持久化到 MMKV
 */
internal object RevenueCache {
    /**
     * Stored JSON uses the annotated names, so renaming the properties keeps saved data readable,
     * but changing an annotation value stops older data from mapping.
     */
    class RevenueStats(
        @field:SerializedName("Aj6K3Q18") private val key: String
    ) {
        @field:SerializedName("B9W7oNAgq")
        private var count = 0
        @field:SerializedName("GUj3w2Kd")
        private var average = 0.0
        @field:SerializedName("xqR0pZUs")
        private val samples = ArrayList<Double>()

        fun addSample(ecpm: Double): Double {
            count++
            val index = (count - 1) % REVENUE_SAMPLE_COUNT
            if (samples.size < REVENUE_SAMPLE_COUNT) {
                samples.add(ecpm)
            } else {
                samples[index] = ecpm
            }
            var sum = 0.0
            for (value in samples) {
                sum += value
            }
            // The average covers stored samples only, so samples of 1.0 and 2.0 give 1.5 until six
            // exist. samples cannot be empty here because one was just added.
            average = sum / samples.size
            // key is the unit id given at construction, and save adds the KEY_REVENUE prefix to
            // it.
            save(key, this)
            return average
        }

        val currentAverage: Double
            get() = average
    }

    private const val REVENUE_SAMPLE_COUNT = 6
    private const val KEY_REVENUE = "BOIRjfsB"
    val cache = HashMap<String, RevenueStats>()

    @JvmStatic
    fun getAverage(unitId: String): Double {
        var stats = cache[unitId]
        if (stats == null) {
            var loaded: RevenueStats? = null
            if (AppContextHolder.appContext != null) {
                val cached = MmkvStore.getString(KEY_REVENUE + unitId)
                val json = if (cached == null) "" else cached
                // An absent entry reads as "", and Gson returns null for empty input, which leads
                // to fresh stats being created below.
                loaded = GsonProvider.gson.fromJson(json, RevenueStats::class.java)
            }
            if (loaded == null) {
                loaded = RevenueStats(unitId)
                // A fresh entry is saved at once, so storage holds the unit even before its first
                // sample.
                save(unitId, loaded)
            }
            stats = loaded
            cache[unitId] = stats
        }
        return stats.currentAverage
    }

    fun save(unitId: String, stats: RevenueStats) {
        // Without an application context nothing is persisted, but in-memory stats still update.
        if (AppContextHolder.appContext == null) return
        val key = KEY_REVENUE + unitId
        val json = GsonProvider.gson.toJson(stats)
        if (!TextUtils.isEmpty(key)) {
            try {
                MmkvStore.getStore()?.encode(key, json)
            } catch (_: Throwable) {
            }
        }
    }
}
