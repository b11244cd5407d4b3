/*
 * Receives per-source status callbacks from the AnyThink SDK and reacts only to bidding results.
 * The firm id is translated into an internal network code, and only code 4 is acted on. A filled
 * bid starts a short delayed coroutine that reads the price from the owner's interstitial and
 * passes it to onEcpmReady. A failed bid calls onBidFailed. Load attempt, fill and failure
 * callbacks do nothing.
 */
package app.ads2

import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATAdSourceStatusListener
import com.anythink.core.api.AdError
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class BiddingStatusListener(
        private val owner: TopOnInterstitialAdapter,
        scene: String
) : ATAdSourceStatusListener {
        override fun onAdSourceAttempt(info: ATAdInfo?) {}

        override fun onAdSourceLoadFilled(adsourceInfo: ATAdInfo?) {}

        override fun onAdSourceLoadFail(info: ATAdInfo?, error: AdError?) {}

        override fun onAdSourceBiddingAttempt(info: ATAdInfo?) {}

        override fun onAdSourceBiddingFilled(adsourceInfo: ATAdInfo?) {
            // A null info falls back to 26, which maps to the default code 26, so it never reaches
            // the code-4 branch.
            val nt: Int = adsourceInfo?.networkFirmId ?: 26
            // internal network code for the TopOn network firm id
            val activeNetwork =
                when (nt) {
                    // Only firm id 2 maps to code 4, and any unlisted id maps to 26.
                    1 -> 11
                    2 -> 4
                    3 -> 13
                    6 -> 14
                    13 -> 12
                    28 -> 30
                    33 -> 29
                    50 -> 6
                    59 -> 19
                    else -> 26
                }

            // read bidding price
            if (activeNetwork == 4) {
                if (adsourceInfo != null) {
                    val real = adsourceInfo
                    // The coroutine waits 30 ms before reading owner.interstitial. If the
                    // interstitial is still null at that point, onEcpmReady gets 0.0 instead of a
                    // price.
                    GlobalScope.launch {
                        delay(30)
                        val ad = owner.interstitial
                        if (ad != null) {
                            // The findEcpm result is stored in owner.bidPrice before it is
                            // reported, so both hold the same value.
                            owner.bidPrice = ad.findEcpm(real, "f")
                            owner.onEcpmReady(owner.bidPrice)
                        } else {
                            owner.onEcpmReady(0.0)
                        }
                    }
                } else {
                    owner.onEcpmReady(0.0)
                }
            }
        }

        override fun onAdSourceBiddingFail(info: ATAdInfo?, error: AdError?) {
            val adsourceInfo: ATAdInfo? = info
            val nt: Int = adsourceInfo?.networkFirmId ?: 26

            // internal network code for the TopOn network firm id
            val activeNetwork =
                when (nt) {
                    1 -> 11
                    2 -> 4
                    3 -> 13
                    6 -> 14
                    13 -> 12
                    28 -> 30
                    33 -> 29
                    50 -> 6
                    59 -> 19
                    else -> 26
                }

            // report bidding failed
            if (activeNetwork == 4) {
                owner.onBidFailed()
            }
        }
    }
