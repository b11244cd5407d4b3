package app.adcore

/** Events of one ad show, from the mediation layer to the ad scenes. */
interface AdListener2 {
    fun onAdLoaded() {}

    fun onAdShow() {}

    fun onAdClicked() {}

    fun onAdClose() {}

    fun onAdError(code: Int, message: String) {}
}
