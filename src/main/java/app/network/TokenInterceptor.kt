/*
 * Fetches a token before a request when none is stored and then sends the request with that token.
 * Only one thread refreshes at a time.
 */
package app.network

import java.io.IOException
import java.util.concurrent.locks.ReentrantLock

import kotlin.text.contains

import app.common.TokenHolder

import okhttp3.Interceptor
import okhttp3.Response


import app.model.TokenResponse



import v9.ApiHolder
import v9.ApiResult
import v9.ApiService

class TokenInterceptor : Interceptor {

    /**
     * Per-interceptor lock: one thread refreshes while the others wait.
     */
    val tokenLock = ReentrantLock()

    companion object {
        @JvmStatic
        @Throws(IOException::class)
        fun refreshToken() {
            val apiService = ApiHolder.api.value as ApiService
            val response = apiService.tokenCall().execute()
            @Suppress("UNCHECKED_CAST")
            val result = response.body() as ApiResult<TokenResponse>?
            if (result != null && result.code() == 0 && result.data() != null) {
                // Stored only when code is 0 and data is present; a null token is stored as empty.
                TokenHolder.token = result.data()!!.token() ?: ""
            }
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val realChain = chain
        val request = realChain.request()
        var newRequest = request
        val url = request.url.toString()

        // 只有在需要 token 且当前 token 为空时才刷新
        if (!url.contains("/user/guest_login") && TokenHolder.token.isEmpty()) {
            // The lock holder refreshes. Other threads block on lock until it finishes and then
            // read whatever token it stored.
            if (tokenLock.tryLock()) {
                try {
                    refreshToken()
                } catch (e: Exception) {
                    // A failed refresh is only logged, and the request goes on unchanged.
                    e.printStackTrace()
                } finally {
                    tokenLock.unlock()
                }
            } else {
                tokenLock.lock()
                tokenLock.unlock()
            }

            // 如果刷新后 token 有效，则更新请求头
            if (TokenHolder.token.isNotEmpty()) {
                val requestBuilder = request.newBuilder()
                requestBuilder.header("token", TokenHolder.token)
                newRequest = requestBuilder.build()
            }
        }

        return realChain.proceed(newRequest)
    }

}
