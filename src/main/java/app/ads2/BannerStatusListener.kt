/*
 * Passes bidding events from individual ad sources to a BannerAdapter2, acting only on
 * networkFirmId 2; other ids and all load and attempt events are ignored. On a filled bid a
 * GlobalScope coroutine waits 30 ms, reads the price from the adapter's bannerView through
 * findEcpm, stores it in adapter.ecpm and reports it with onEcpmReady. A failed bid calls
 * onBidFailed. placementId is not stored.
 */
package app.ads2

import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATAdSourceStatusListener
import com.anythink.core.api.AdError
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class BannerStatusListener(private val adapter: BannerAdapter2, placementId: String) : ATAdSourceStatusListener {
    override fun onAdSourceLoadFilled(adInfo: ATAdInfo?) {

    }

    override fun onAdSourceAttempt(adInfo: ATAdInfo?) {

    }

    override fun onAdSourceLoadFail(adInfo: ATAdInfo?, adError: AdError?) {

    }

    override fun onAdSourceBiddingAttempt(adInfo: ATAdInfo?) {

    }

    override fun onAdSourceBiddingFilled(adInfo: ATAdInfo?) {
        when (adInfo?.networkFirmId ?: 26) {
            2 -> {
                if (adInfo != null) {
                    GlobalScope.launch {
                        // After the delay, the reflective read and onEcpmReady run on the Default
                        // dispatcher, not on the SDK callback thread; a findEcpm failure still
                        // writes 0.0 into ecpm.
                        delay(30)
                        val bannerView = adapter.bannerView
                        if (bannerView != null) {
                            val ecpm = bannerView.findEcpm(adInfo, "d")
                            adapter.ecpm = ecpm
                            adapter.onEcpmReady(ecpm)
                        } else {
                            adapter.onEcpmReady(0.0)
                        }
                    }
                } else {
                    adapter.onEcpmReady(0.0)
                }
            }
        }
    }

    override fun onAdSourceBiddingFail(adInfo: ATAdInfo?, adError: AdError?) {
        when (adInfo?.networkFirmId ?: 26) {
            2 -> {
                adapter.onBidFailed()
            }
            else -> {
            }
        }
    }

}
