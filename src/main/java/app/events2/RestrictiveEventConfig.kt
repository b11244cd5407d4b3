/*
 * Keeps per-event rules taken from the fetched app settings and answers lookups against them.
 * loadRestrictiveParams parses the restrictive data setting JSON into the rule list and the
 * process event name set, and findRestrictiveValue then searches those rules. Both return early
 * when ReflectionGuard reports this object disabled.
 */
package app.events2

import com.facebook.internal.FetchedAppSettingsManager
import com.facebook.internal.Utility
import guard.ReflectionGuard
import org.json.JSONObject
import sdk.SdkSettings
import java.util.concurrent.CopyOnWriteArraySet

object RestrictiveEventConfig {

    private val restrictiveRules = ArrayList<RestrictiveRule>()
    private val processEventNames: MutableSet<String> = CopyOnWriteArraySet()
    private var loaded: Boolean = false

    /**
     * Returns the value for paramKey in the first rule whose eventName matches, else null; a null
     * argument never matches, since rule names and keys are non-null.
     */
    fun findRestrictiveValue(eventName: String?, paramKey: String?): String? {
        if (ReflectionGuard.isDisabled(this)) return null
        try {
            // check restrictive
            ArrayList(restrictiveRules).forEach { eachRule ->
                eachRule?.run {
                    if (eventName == this.eventName) {
                        restrictiveParams.keys.forEach { eachKey ->
                            if (paramKey == eachKey) {
                                return restrictiveParams[eachKey]
                            }
                        }
                    }
                }
            }
            return null
        } catch (e: Exception) {
            return null
        } catch (t: Throwable) {
            ReflectionGuard.handleError(this, t)
        }
        return null
    }

    fun loadRestrictiveParams() {
        if (ReflectionGuard.isDisabled(this)) return
        val json: String

        try {
            val appID = SdkSettings.getApplicationId()
            val requestResult = FetchedAppSettingsManager.queryAppSettings(appID, false) ?: return
            json = requestResult.restrictiveDataSetting ?: return

            // An empty setting returns before the clears below, so rules from an earlier load stay
            // in place.
            if (json.isEmpty()) {
                return
            }

            val jsonObject = JSONObject(json)
            restrictiveRules.clear()
            processEventNames.clear()

            // Each top-level key is an event name, e.g. {"purchase": {"restrictive_param": {...}}}
            // yields one rule for purchase.
            jsonObject.keys().forEach { key ->
                jsonObject.getJSONObject(key)?.also {
                    val restrictiveParamObject = it.optJSONObject("restrictive_param")
                    val rule = RestrictiveRule(key, HashMap())
                    restrictiveParamObject?.let { paramObject ->
                        rule.restrictiveParams = Utility.g(paramObject)
                        restrictiveRules.add(rule)
                    }
                    // Checked apart from restrictive_param, so an event can be listed here with no
                    // rule.
                    if (it.has("process_event_name")) {
                        processEventNames.add(rule.eventName)
                    }
                }
            }
        } catch (e: Exception) {

        } catch (t: Throwable) {
            ReflectionGuard.handleError(this, t)
        }
    }

    private class RestrictiveRule internal constructor(
            internal val eventName: String,
            restrictiveParams: HashMap<String, String>
    ) {
        internal var restrictiveParams: Map<String, String> = restrictiveParams
    }
}
