package app.common

import java.text.DecimalFormat

/**
 * Storage sizes for the home menu's storage bar, in GB with two decimals ("12.50/64.00GB").
 */
object FileSizeUtils {
    fun format(bytes: Long, withUnit: Boolean): String {
        val gb = DecimalFormat("0.00").format(bytes / (1024.0 * 1024.0 * 1024.0))
        return if (withUnit) gb + "GB" else gb
    }
}
