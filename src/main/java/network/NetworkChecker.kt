/*
 * Both checks read ConnectivityManager from the app-wide context and turn any exception into a
 * fallback: isAvailable answers false, while isOnline falls back to isAvailable's older check.
 */
package network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.startup.AppContextHolder

/** Connectivity checks of the ad code. */
object NetworkChecker {
    /** A network is connected. */
    @JvmStatic
    fun isAvailable(): Boolean = try {
        val cm = AppContextHolder.appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network, activeNetworkInfo is null, so the comparison with true gives
        // false rather than throwing.
        @Suppress("DEPRECATION")
        cm.activeNetworkInfo?.isConnected == true
    } catch (e: Exception) {
        false
    }

    /** The connected network reaches the internet. */
    @JvmStatic
    fun isOnline(): Boolean = try {
        val cm = AppContextHolder.appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val caps = cm.getNetworkCapabilities(cm.activeNetwork)
        // Null capabilities, as when there is no active network, fall back to isAvailable.
        if (caps != null) caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) else isAvailable()
    } catch (e: Exception) {
        isAvailable()
    }
}
