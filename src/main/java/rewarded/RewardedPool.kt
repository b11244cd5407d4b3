package rewarded

import app.ads2.AdDefaultType
import app.ads2.AdEventReporter
import app.ads2.AdLoadContext
import app.ads2.AdSession2
import app.ads2.AdTypes
import app.ads2.BannerAdFactory

/**
 * The rewarded ads of a placement: the sessions the type-4 entries (BannerAdFactory) publish into
 * AdTypes.NATIVE, as the other formats' pools hold theirs.
 */
@Suppress("UNCHECKED_CAST")
class RewardedPool(placementId: String) :
    AdLoadContext<AdSession2>(placementId, BannerAdFactory.INSTANCE, AdTypes.NATIVE as AdDefaultType<AdSession2>) {

    /** Loading only reports a should_show event with ad type 4, as the other pools do for theirs. */
    override fun loadAd(unit: String) = AdEventReporter.reportShouldShow(placementId, unit, 4)
}
