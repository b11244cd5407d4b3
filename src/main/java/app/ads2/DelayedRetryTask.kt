/*
 * Waits a random 2 to 20 minutes (20 to 40 seconds in debug mode), then has the owner's ad config
 * load the same placement again with the given retry flag and slot config.
 */
package app.ads2

import app.adslot.AdSlotConfig
import kotlin.random.Random

internal suspend fun DelayedRetryTask(owner: AdLoadContext<*>, retry: Boolean, listener: AdSlotConfig) {
        val base = Random.nextLong(2 * 60_000L, 20 * 60_000L)
        val delay = if (AdGlobals.debugMode) Random.nextLong(20_000L, 40_000L) else base
        kotlinx.coroutines.delay(delay)
         owner.adConfig.loadAd(owner.placementId, retry, listener)
    }
