/*
 * OkHttp interceptor that stamps every request with device metadata and signing headers.
 * buildDeviceInfo serializes device and app details into a JSON string. intercept puts that string
 * in the "base" header and passes it, together with a fresh timestamp and a random nonce, to
 * OkVideo.BE, whose result becomes the "sign" header. A POST with no usable body first gets an
 * empty JSON object, and the stored token is attached to every request.
 */
package app.network

import android.content.res.Resources
import android.os.Build

import com.okvideo.OkVideo

import app.startup.AppContextHolder

import java.util.TimeZone

import app.common.TokenHolder

import hb.ChannelInfo

import ib.Clock

import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response


import org.json.JSONObject



import app.common2.LanguageHelper

class SignatureInterceptor : Interceptor {

    companion object {
        @JvmField
        val SUPPORTED_LOCALES = listOf("pt_BR", "zh_CN", "zh_TW", "es_LA", "pa_IN", "pa_PK")

        @JvmStatic
        fun buildDeviceInfo(): String {
            val obj = JSONObject()
            // First locale of the system configuration, not the app's own language.
            val objLocale = Resources.getSystem().configuration.locales.get(0)
            var deviceId = ChannelInfo.instance.getDeviceId()
            if (deviceId == null) {
                deviceId = ""
            }
            obj.put("device_id", (deviceId as Any))
            obj.put("os", 1)
            obj.put("device_model", Build.BRAND + " " + Build.MODEL)
            obj.put("app_lang", LanguageHelper.getAppLanguage())
            val lang = objLocale.language + "_" + objLocale.country
            // The region is kept only for listed locales: pt_BR stays pt_BR, while en_US becomes
            // en.
            obj.put("sys_lang", if (lang in SUPPORTED_LOCALES) lang else objLocale.language)
            obj.put("app_version", "10010015")
            obj.put("sys_version", Build.VERSION.RELEASE)
            obj.put("channel", "ggps")
            obj.put("media_source", "")
            // Whole hours of the standard offset, with daylight saving ignored: rawOffset 19800000
            // gives 330 minutes, then 5; -10800000 gives -3.
            obj.put("time_zone", (TimeZone.getDefault().rawOffset / 60000 / 60).toString())
            obj.put("package_name", AppContextHolder.getAppContext().packageName)
            obj.put("guid", deviceId)
            val result = obj.toString()

            return result
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val realChain = chain
        val request = realChain.request()
        var requestBuilder = request.newBuilder()

        // 处理空请求体
        if (request.method == "POST" && (request.body == null || request.body!!.contentLength() <= 0L && request.body!!.contentType() == null)) {
            // A POST with no body, or with an empty untyped one, is given {} so that it still
            // carries a JSON body.
            val emptyBody = "{}".toRequestBody("application/json;charset=utf-8".toMediaType())
            requestBuilder.post(emptyBody)
        }

        // 生成签名参数
        val timestamp = Clock.now().toString()
        val nonceChars = listOf('A'..'Z', 'a'..'z').flatten()
        val numericChars = ('0'..'9').toList()
        val allChars = numericChars + nonceChars
        // Ten characters drawn from 62 digits and letters, picked anew for each request.
        val nonce = (1..10).map { allChars.random() }.joinToString("")

        // 构建完整的签名字符串
        val baseInfo = buildDeviceInfo()
        // The exact timestamp, nonce and base string passed here are also sent as headers below.
        val verify = OkVideo.BE(AppContextHolder.getAppContext(), baseInfo, nonce, timestamp)

        // 添加请求头
        requestBuilder.header("Content-Type", "application/json;charset=utf-8")
        requestBuilder.header("base", baseInfo)
        requestBuilder.header("timestamp", timestamp)
        requestBuilder.header("nonce", nonce)
        requestBuilder.header("sign", verify)

        // Token处理
        requestBuilder.header("token", TokenHolder.token)

        return realChain.proceed(requestBuilder.build())
    }
}
