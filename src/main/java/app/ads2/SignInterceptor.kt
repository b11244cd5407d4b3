/*
 * Adds signed headers to each OkHttp request it intercepts. All header values are computed once in
 * init: a JSON string of app and device parameters, a timestamp, a random 10-character nonce, and
 * an uppercase hash over those three plus AdGlobals.adUnitId. intercept only copies the stored
 * values, so every request through one instance carries the same timestamp, nonce and sign.
 */
package app.ads2

import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.text.TextUtils
import app.startup.AppContextHolder
import okhttp3.Interceptor as y_2
import okhttp3.Response as i0_2
import org.json.JSONObject
import java.util.Locale
import java.util.Random
import java.util.TreeMap

class SignInterceptor : y_2 {
    var bundleId = ""
    var baseParams = ""
    var timestamp = 0L
    var nonce = ""
    /**
     * Stays empty if hashing returns null or init throws, and the sign header is then sent empty.
     */
    var sign = ""

    init {
        bundleId = AdGlobals.placement
        try {
            val ctx: Context? = AppContextHolder.appContext
            val params = JSONObject().apply {
                put("o8xo", 2)
                put("l7c7", bundleId)
                put("lq7h", Build.BRAND.lowercase(Locale.ENGLISH))
                put("hyku", Build.MODEL)
                put("y46h", Build.VERSION.SDK_INT.toString())
                put("y46h", Build.VERSION.SDK_INT)
                put("fmjk", Build.VERSION.RELEASE)
                val loc = Resources.getSystem().configuration.locales.takeIf { it.size() > 0 }?.get(0)
                    ?: Resources.getSystem().configuration.locales[0]
                put("l01u", loc.language)
                put("d6x9", DeviceInfo.networkType(ctx))
                // Package info is read only while the cached versionCode is 0, and each cached
                // field is filled only if it is still unset. After one success the lookup is
                // skipped.
                if (DeviceInfo.versionCode == 0 && ctx != null) {
                    try {
                        val pi = ctx.packageManager.getPackageInfo(ctx.packageName, 0)
                        if (DeviceInfo.versionCode == 0 && pi.versionCode != 0)
                            DeviceInfo.versionCode = pi.versionCode
                        if (TextUtils.isEmpty(DeviceInfo.versionName) && !TextUtils.isEmpty(pi.versionName))
                            DeviceInfo.versionName = pi.versionName
                    } catch (ignored: Throwable) {}
                }
                put("vunx", DeviceInfo.versionCode)
                put("wjhe", ctx?.packageName ?: "")
                put("cadn", DeviceInfo.channel(ctx))
                put("tvku", AdGlobals.appKey)
                put("ol3f", AdGlobals.userId)
                put("tnlo", "1.8.8.5")
                put("lt3w", 101080805)
                put("pnd6", 1)
                // Screen width and height are cached in DeviceInfo on first use, taken from the
                // system display metrics.
                if (DeviceInfo.screenWidth <= 0) DeviceInfo.screenWidth = Resources.getSystem().displayMetrics.widthPixels
                put("screen_width", DeviceInfo.screenWidth)
                if (DeviceInfo.screenHeight <= 0) DeviceInfo.screenHeight = Resources.getSystem().displayMetrics.heightPixels
                put("screen_height", DeviceInfo.screenHeight)
            }
            baseParams = params.toString()
            val base = baseParams
            timestamp = System.currentTimeMillis()
            val rng = Random()
            val sb = StringBuilder()
            val chars = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"
            // Each of the 10 characters is drawn from the 62 digits and letters, using
            // java.util.Random.
            for (i in 0 until 10) sb.append(chars[rng.nextInt(chars.length)])
            nonce = sb.toString()
            // Signature input: sorted key=value pairs followed by the key
            val signMap = TreeMap<String, Any>()
            signMap["base"] = base
            signMap["nonce"] = nonce
            signMap["timestamp"] = timestamp
            val signSb = StringBuilder()
            // TreeMap order yields "base=…&nonce=…&timestamp=…&", then "key=" plus
            // AdGlobals.adUnitId is appended before hashing.
            for (entry in signMap.entries) {
                val key = entry.key
                val value = entry.value
                if (TextUtils.isEmpty(key) || key != "content") {
                    signSb.append(key).append("=").append(value).append("&")
                }
            }
            signSb.append("key").append("=").append(AdGlobals.adUnitId)
            // A null hash leaves sign as an empty string.
            val hash = DeviceInfo.hash(signSb.toString())
            sign = hash?.uppercase(Locale.ENGLISH) ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Uses the values fixed in init, and adds x-request-bundle only when bundleId is not empty.
     */
    override fun intercept(chain: y_2.Chain): i0_2 {
        val rc = chain
        val req = rc.request()
        val builder = req.newBuilder()
        builder.addHeader("base", baseParams)
        builder.addHeader("timestamp", timestamp.toString())
        builder.addHeader("nonce", nonce)
        builder.addHeader("sign", sign)
        val bid = bundleId
        if (!TextUtils.isEmpty(bid)) {
            builder.addHeader("x-request-bundle", bid)
        }
        return rc.proceed(builder.build())
    }
}
