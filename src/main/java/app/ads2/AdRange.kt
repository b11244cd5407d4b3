package app.ads2

/**
 * Relays a native adapter's events to its session (SplashAd), each under the meaning the adapters
 * give it: onReady and onLoaded are a fill, onImpression the show, onDismiss the reward.
 */
class AdRange(private val session: AdSession2, @Suppress("UNUSED_PARAMETER") kind: Int) : AdEventListener {
    override fun onEcpmReady(price: Double) = session.recordLossPrice(price)

    override fun setEcpm(price: Double) = session.recordWinPrice(price)

    override fun onLoadFailed(errorCode: Int, message: String?) = session.onLoadFailed(errorCode, message)

    override fun onLoaded() = session.onSuccess()

    override fun onShowFailed(showErrorCode: Int, showErrorMsg: String?) = session.onShowFailed(showErrorCode, showErrorMsg)

    override fun onClick() = session.reportClick()

    override fun onImpression() = session.onFinish()

    override fun onRevenue(bidPrice: BidPrice) = session.onBid(bidPrice)

    override fun onReady() = session.onSuccess()

    override fun onDismiss() = session.onRewarded()

    override fun onClose() = session.reportClose()

    override fun onToponCustomUnReady() = session.notifyToponUnready()

    override fun onNetworkIdResolved(networkId: Int) {
        session.adEvent.networkId = networkId
    }

    override fun onPriceUpdate(price: Double) = session.setBidPrice(price)
}
