package app.ad.debug

import adconfig.PromoHelper

/** Debug switches of the ad scenes. */
object DebugFlags {
    @JvmField
    val config = Switch("ad_fail_fast")

    /** A Remote Config switch: when on, a failed load ends an ad wait within its first 4 s. */
    class Switch(private val key: String) {
        fun isEnabled(): Boolean = PromoHelper.get(key, false)
    }
}
