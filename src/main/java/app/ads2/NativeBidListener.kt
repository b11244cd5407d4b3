/*
 * Watches bidding results of the ad sources behind an AtNativeAdLoader's placement and reports an
 * eCPM back to the loader for one source only: the one whose firm id maps to code 4. The load
 * callbacks do nothing.
 */
package app.ads2

import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATAdSourceStatusListener
import com.anythink.core.api.AdError
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class NativeBidListener(
    val cutaway: AtNativeAdLoader,
    placementId: String
) : ATAdSourceStatusListener {

    override fun onAdSourceAttempt(p0: ATAdInfo?) {}

    override fun onAdSourceBiddingAttempt(p0: ATAdInfo?) {}

    override fun onAdSourceBiddingFilled(info: ATAdInfo?) {
        // Maps the network firm id to the internal network code; only code 4 is handled
        val network = when (info?.networkFirmId ?: 26) {
            // Example: firm id 2 gives code 4 and is acted on; firm id 1 gives 11 and a null info
            // falls to 26, and both are ignored.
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
                // After a 30 ms delay the price is read from atNative through findEcpm with tag
                // "d", stored on the loader and passed to onEcpmReady; when atNative is null, 0.0
                // is passed instead.
                GlobalScope.launch {
                    delay(30L)
                    cutaway.atNative?.let {
                        val ecpm = it.findEcpm(info, "d")
                        cutaway.price = ecpm
                        cutaway.onEcpmReady(ecpm)
                    } ?: cutaway.onEcpmReady(0.0)
                }
            } else {
                cutaway.onEcpmReady(0.0)
            }
        }
    }

    override fun onAdSourceBiddingFail(info: ATAdInfo?, p1: AdError?) {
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
            // Only a bid failure from the code-4 source reaches the loader.
            cutaway.onBidFailed()
        }
    }

    override fun onAdSourceLoadFilled(info: ATAdInfo?) {}

    override fun onAdSourceLoadFail(
        info: ATAdInfo?,
        p1: AdError?,
    ) {}

}
