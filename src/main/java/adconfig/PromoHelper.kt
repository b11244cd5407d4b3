package adconfig

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/** Remote feature switches: a key's Remote Config value, or the default when the config does not name it. */
object PromoHelper {
    @JvmStatic
    @JvmOverloads
    fun get(key: String, default: Boolean = true): Boolean = try {
        FirebaseRemoteConfig.getInstance().all[key]?.asString()?.toBooleanStrictOrNull() ?: default
    } catch (e: Exception) {
        default
    }
}
