package app.common

import java.text.DecimalFormat

/** Sizes in bytes as text with two decimals in the largest unit that holds at least 1 (B, KB, MB, GB). */
object FileSizeUtils {
    fun format(size: Long, withUnit: Boolean): String {
        val units = listOf("GB" to 1073741824L, "MB" to 1048576L, "KB" to 1024L)
        val (unit, scale) = units.firstOrNull { size / it.second >= 1 } ?: return if (withUnit) "${size}B" else "$size"
        val text = DecimalFormat("0.00").format(size.toDouble() / scale)
        return if (withUnit) text + unit else text
    }
}
