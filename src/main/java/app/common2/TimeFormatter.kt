/*
 * Formats millisecond durations as clock strings and millisecond timestamps as day labels.
 * Locale.ENGLISH is always passed, so the digits stay ASCII whatever the device language. The
 * extensions below build on formatDuration.
 */
package app.common2

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.time.DurationUnit
import kotlin.time.toDuration

object TimeFormatter {
    fun formatDuration(duration: Long): String {
        // Zero and negative durations both give "00:00".
        return if (duration <= 0L) {
            "00:00"
        } else {
            val durationMs = duration.toDuration(DurationUnit.MILLISECONDS)
            // From one hour up, the hours field has no upper bound; for example, 3725000 ms gives
            // "01:02:05". Below one hour, 125400 ms gives "02:05", and the leftover fraction of a
            // second is dropped.
            if (durationMs >= 3600000.toDuration(DurationUnit.MILLISECONDS)) {
                String.format(
                    Locale.ENGLISH,
                    "%02d:%02d:%02d",
                    durationMs.inWholeHours,
                    durationMs.inWholeMinutes % 60,
                    durationMs.inWholeSeconds % 60
                )
            } else {
                String.format(
                    Locale.ENGLISH,
                    "%02d:%02d",
                    durationMs.inWholeMinutes,
                    durationMs.inWholeSeconds % 60
                )
            }
        }
    }

    /** The day label the media lists group files under, e.g. "2026-12-16". */
    fun formatDay(time: Long): String = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(Date(time))

    fun formatDurationAtLeastOneSecond(duration: Long): String {
        val result = formatDuration(duration)
        // Any input under one second shows "00:01", including zero and negative values; for
        // example, 999 ms formats as "00:00" and becomes "00:01".
        return if (result == "00:00") "00:01" else result
    }
}

/** Rounds to two decimals, half up: 2.345 gives 2.35. */
fun TimeFormatter.round(value: Double): Double =
    java.math.BigDecimal(value.toString()).setScale(2, java.math.RoundingMode.HALF_UP).toDouble()

/** A recording's length as the lists show it, at least "00:01". */
val Long.approximateTime: String get() = TimeFormatter.formatDurationAtLeastOneSecond(this)
