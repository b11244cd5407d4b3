package analytics

import android.os.Bundle
import app.startup.AppContextHolder
import com.appsflyer.AppsFlyerLib
import com.google.firebase.analytics.FirebaseAnalytics
import hb.ChannelInfo

/**
 * The app's event facade: every screen logs through it. Events go to Firebase Analytics; the
 * one-time conversion events (logOnce) go to the attribution tracker as well.
 */
object Analytics {

    @JvmStatic
    fun logEvent(name: String, vararg params: Pair<String, Any?>) {
        try {
            val bundle = Bundle()
            for ((key, value) in params) {
                when (value) {
                    null -> {}
                    is Int -> bundle.putLong(key, value.toLong())
                    is Long -> bundle.putLong(key, value)
                    is Float -> bundle.putDouble(key, value.toDouble())
                    is Double -> bundle.putDouble(key, value)
                    else -> bundle.putString(key, value.toString())
                }
            }
            FirebaseAnalytics.getInstance(AppContextHolder.appContext).logEvent(name, bundle)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun track(name: String, vararg params: Pair<String, Any?>) = logEvent(name, *params)

    @JvmStatic
    fun log(name: String, vararg params: Pair<String, Any?>) = logEvent(name, *params)

    /** Conversion events, sent to the attribution SDK; the callers guard them to once an install. */
    @JvmStatic
    fun logOnce(name: String) {
        try {
            AppsFlyerLib.getInstance().logEvent(AppContextHolder.appContext, name, HashMap<String, Any>())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun getDeviceId(): String = ChannelInfo.instance.getDeviceId()
}
