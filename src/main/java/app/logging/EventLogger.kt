/*
 * Sends a request through one shared AdPlatformApi instance with the given verify flag and a
 * callback whose success, failure and completion handlers all do nothing.
 */
package app.logging

import adplatform.AdPlatformApi
import adslot.AdSlotConfig

object EventLogger {

    private const val logVersion: String = "A002"
    val logger: AdPlatformApi = AdPlatformApi()

    @JvmStatic
    fun logEvent(
            tag1: String,
            verify: Boolean
    ) {
        val stackTrace: String =
                "$tag1 $logVersion"

        logger.request(verify, object : AdSlotConfig {
            override fun onSuccess() {
            }

            override fun onFailure() {
            }

            override fun onComplete() {
            }
        })
    }
}
