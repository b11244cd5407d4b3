package precheck

import adconfig.PromoHelper
import adscene.AdScene
import android.os.Build
import app.settings.SettingsStore
import ib.Clock

/**
 * Whether an ad scene may run now. A reason string says why not; null lets it run. Full-screen
 * ads keep the Remote Config spacing ("intcd" seconds, stored by RemoteConfigListener) from the
 * last one shown (stored by AnalyticsAdCallback), and no ads run on a blacklisted device model.
 */
object AdPreloadChecker {
    @JvmStatic
    fun loadOpenSceneReason(): String? = commonReason()

    @JvmStatic
    fun showPrecheck(scene: AdScene): String? = commonReason()

    @JvmStatic
    fun isReady(key: String): Boolean = PromoHelper.get(key)

    private fun commonReason(): String? {
        val store = SettingsStore.getStore()
        val blacklist = store.getStringOrEmpty("8fKsfqAQ")
        if (blacklist.isNotEmpty() && blacklist.split(',').any { it.trim().equals(Build.MODEL, true) }) {
            return "blacklist"
        }
        val spacingMs = store.getLong("h6cgla5Y", 30) * 1000
        val lastShow = store.getLong("fohwFaKJ", 0)
        if (lastShow > 0 && Clock.now() - lastShow < spacingMs) {
            return "interval"
        }
        return null
    }
}
