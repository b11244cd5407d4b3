package app.network

import app.common.TokenHolder
import okhttp3.Interceptor
import okhttp3.Response
import org.json.JSONObject

class TokenResetInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain
        val response = request.proceed(request.request())
        val code = try { JSONObject(response.peekBody(65536).string()).optInt("code") } catch (e: Exception) { response.code }
        // This API code (in the body) clears the stored token, so TokenInterceptor fetches a new one on the
        // next request.
        if (code == 10102) {
            TokenHolder.token = ""
        }
        return response
    }
}
