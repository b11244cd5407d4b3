package app.adcore

/** One show candidate of an ad scene: its kind, price (negative: none) and network id. */
class AdInfo(
    @JvmField val state: AdState,
    @JvmField val price: Double,
    @JvmField val platform: Int,
    @JvmField val name: String = state.name
) {
    enum class AdState { OPEN, INTERSTITIAL, NATIVE }

    val type: AdState
        get() = state

    override fun toString() = "AdInfo($state, $price, $platform)"
}
