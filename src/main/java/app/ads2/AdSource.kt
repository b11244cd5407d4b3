package app.ads2

import adconfig.AdPriceInfo

/**
 * The bid behind a network instance (AdConfig2.source): its connector holds the winning bid's
 * unit (an AdUnitInfo whose network and placement are the win and billing URLs) and sends the loss
 * notices.
 */
class AdSource(@JvmField var connector: BidConnector? = null)

/** The bidder side of an instance's bid, told when the bid lost and why. */
interface BidConnector {
    val adUnit: Any?

    fun onLost(loser: AdPriceInfo, winner: AdPriceInfo?, reason: LossReason)
}

/** An Audience Network bid from the bidding service (DbIdService): adUnit is the bid's unit. */
class AudienceBid(override val adUnit: AdUnitInfo) : BidConnector {
    /** The bid holds win and billing URLs only (AdUnitInfo.network and placement): a loss has no notice to send. */
    override fun onLost(loser: AdPriceInfo, winner: AdPriceInfo?, reason: LossReason) {}
}
