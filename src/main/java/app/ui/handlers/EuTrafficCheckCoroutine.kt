/*
 * Compares the ad SDK's answer on whether the user counts as EU traffic with a local region check.
 * It logs a cmp_app_error event only when the two disagree, and logs nothing if the SDK answer is
 * null.
 */
package app.ui.handlers

import com.anythink.core.api.ATSDK
import com.galdavex.videoet.ui.activity.SplashActivity
import ad.center.ConsentCheckCallback
import ad.center.EuRegionChecker
import analytics.Analytics
import app.settings.SettingsStore
import app.startup.AppContextHolder
import kotlin.coroutines.suspendCoroutine

internal suspend fun SplashActivity.showEU() {
    val store = SettingsStore.getStore()
    // A positive stored value is used as the answer: 1 means EU traffic and 2 means not. A value
    // of 0 or less falls through to asking the SDK.
    val isEuTraffic: Boolean? = store.getInt("eqV40Udz", 0).let { status ->
        if (status > 0) {
            status == 1
        } else {
            // Asks the ad SDK whether the user counts as EU traffic
            suspendCoroutine<Boolean?> { cont ->
                val callback = ConsentCheckCallback(cont)
                ATSDK.checkIsEuTraffic(AppContextHolder.getAppContext(), callback)
            }
        }
    }

    if (EuRegionChecker.isInEuRegion(this)) {
        // Type "1" means the device is in the EU region but the SDK says it is not EU traffic.
        val type = isEuTraffic?.let { eu ->
            when {
                !eu -> "1"
                else -> null
            }
        }
        if (type != null) {
            Analytics.logEvent("cmp_app_error", "type" to type)
        }
    } else {
        // Type "2" means the device is outside the EU region but the SDK says it is EU traffic.
        val type = isEuTraffic?.let { eu ->
            when {
                eu -> "2"
                else -> null
            }
        }
        if (type != null) {
            Analytics.logEvent("cmp_app_error", "type" to type)
        }
    }
}
