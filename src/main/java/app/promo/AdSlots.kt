package app.promo

/**
 * Names of the ad events per ad slot: 1 open-screen ad, 2 tracked native, 3 banner, 6 in-app
 * interstitial.
 */
object AdSlots {
    @JvmStatic
    fun slotName(slot: Int): String = when (slot) {
        1 -> "open"
        2 -> "native"
        3 -> "banner"
        6 -> "inter"
        else -> "slot$slot"
    }

    /** The event sent when an ad of the slot is shown. */
    @JvmStatic
    fun showEvent(slot: Int): String = "ad_show_" + slotName(slot)

    /** The event sent when an ad of the slot is clicked. */
    @JvmStatic
    fun clickEvent(slot: Int): String = "ad_click_" + slotName(slot)

    /** The slot and scene as one label, e.g. "inter_record_end_int". */
    @JvmStatic
    fun label(slot: Int, scene: String): String = slotName(slot) + "_" + scene
}
