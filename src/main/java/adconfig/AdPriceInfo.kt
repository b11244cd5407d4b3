package adconfig

import java.util.UUID

/**
 * One ad instance as the mediation reports it (load, show, revenue events): its unit, config id,
 * placement, price (in thousandths, as the reports divide it by 1000), rank and network. A session keeps one and updates price and rank.
 */
class AdPriceInfo @JvmOverloads constructor(
    @JvmField var placementId: String = "",
    @JvmField var timeoutMillis: Long = 0L,
    @JvmField var networkName: String = "",
    @JvmField var price: Double = 0.0,
    adSource: Int = 0,
    format: Int = 0,
    @JvmField var adNetworkId: Int = format
) {
    /** The rank (priority) of the instance. */
    @JvmField var networkId: Int = adSource
    /** The network code of the instance (4 AdMob, 11 FAN, 26 TopOn). */
    @JvmField var adType: Int = format
    @JvmField var sceneId: String = ""
    @JvmField var startTime: Long = System.currentTimeMillis()
    @JvmField var sessionId: String = UUID.randomUUID().toString()

    var rank: Int
        get() = networkId
        set(v) { networkId = v }
    var format: Int
        get() = adType
        set(v) { adType = v }
    val networkType: Int get() = adType
    val adSource: Int get() = adNetworkId
    val loadTime: Long get() = timeoutMillis
    val requestId: String get() = networkName
    val placement: String get() = placementId
    val label: String get() = placementId
    val priceMillis: Double get() = price
    val priceMilli: Double get() = priceMillis
}
