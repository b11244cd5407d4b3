package config

import adconfig.PromoHelper

/** Remote switches per ad format: whether it shows at all, and whether a click keeps it shown. */
object AdSwitch {
    @JvmStatic
    fun isEnabled(format: String): Boolean = PromoHelper.get(format, true)

    @JvmStatic
    fun isBlocked(format: String): Boolean = PromoHelper.get(format + "_blocked", false)
}
