/*
 * Listens to bidding results of the sources behind a SplashAdapter2's placement; only the source
 * whose firm id maps to code 4 reports to the adapter, with its eCPM or with a bid failure.
 */
package app.ads2

import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATAdSourceStatusListener
import com.anythink.core.api.AdError
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SplashBidListener(
    val cutaway: SplashAdapter2,
    placementId: String
) : ATAdSourceStatusListener {

    // --- ATAdSourceStatusListener ---

    override fun onAdSourceAttempt(info: ATAdInfo?) {}

    override fun onAdSourceLoadFilled(info: ATAdInfo?) {}

    override fun onAdSourceLoadFail(info: ATAdInfo?, error: AdError?) {}

    override fun onAdSourceBiddingAttempt(info: ATAdInfo?) {}

    override fun onAdSourceBiddingFilled(info: ATAdInfo?) {
        // Maps the network firm id to the internal network code; only code 4 is handled
        val network = when (info?.networkFirmId ?: 26) {
            // Example: firm id 2 maps to 4 and is handled; 50 maps to 6 and is ignored; a null
            // info gives 26.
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

        if (network == 4) {
            if (info != null) {
                // The 30 ms delay comes before splashAd is read; its eCPM from findEcpm with tag
                // "c" is stored as price and sent to onEcpmReady, or 0.0 is sent when splashAd is
                // null.
                GlobalScope.launch {
                    delay(30L)
                    cutaway.splashAd?.let {
                        val ecpm = it.findEcpm(info, "c")
                        cutaway.price = ecpm
                        cutaway.onEcpmReady(ecpm)
                    } ?: cutaway.onEcpmReady(0.0)
                }
            } else {
                cutaway.onEcpmReady(0.0)
            }
        }
    }

    override fun onAdSourceBiddingFail(info: ATAdInfo?, error: AdError?) {
        // Maps the network firm id to the internal network code; only code 4 is handled
        val network = when (info?.networkFirmId ?: 26) {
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

        if (network == 4) {
            // Bid failures from every other source are not passed on.
            cutaway.onBidFailed()
        }
    }
}
