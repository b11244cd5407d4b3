package app.ads2

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import java.security.MessageDigest

/** Device facts sent with the mediation config request (SignInterceptor), cached once read. */
internal object DeviceInfo {
    var versionCode = 0
    var versionName: String? = ""
    var screenWidth = 0
    var screenHeight = 0

    /** 0 offline, 1 wifi, 2 cellular, 3 other. */
    fun networkType(ctx: Context?): Int {
        val cm = ctx?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return 0
        val caps = cm.getNetworkCapabilities(cm.activeNetwork) ?: return 0
        return when {
            caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> 1
            caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> 2
            else -> 3
        }
    }

    /** The store the app was installed from, "" when unknown. */
    fun channel(ctx: Context?): String = try {
        ctx?.packageManager?.getInstallerPackageName(ctx.packageName) ?: ""
    } catch (_: Throwable) {
        ""
    }

    /** MD5 of the text as lower-case hex, null when the digest is unavailable. */
    fun hash(text: String): String? = try {
        MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }
    } catch (_: Throwable) {
        null
    }
}
