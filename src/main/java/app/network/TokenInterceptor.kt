package app.network

import java.io.IOException
import java.util.concurrent.locks.ReentrantLock

import kotlin.text.contains

import app.common.TokenHolder

import lf.d0_2
import lf.i0_2
import lf.y_2

import app.model.TokenResponse

import qf.g_2

import v9.ApiHolder
import v9.ApiResult
import v9.ApiService

/**
 * Fetches a token before any request other than guest_login when none is stored.
 */
class TokenInterceptor : y_2 {

    val tokenLock = ReentrantLock()

    companion object {
        @JvmStatic
        @Throws(IOException::class)
        fun refreshToken() {
            val apiService = ApiHolder.api.value as ApiService
            val response = apiService.tokenCall().execute()
            @Suppress("UNCHECKED_CAST")
            val result = response.b as ApiResult<TokenResponse>?
            if (result != null && result.code() == 0 && result.data() != null) {
                TokenHolder.token = result.data()!!.token() ?: ""
            }
        }
    }

    override fun intercept(chain: y_2.a_2): i0_2 {
        val realChain = chain as g_2
        val request = realChain.e
        var newRequest = request
        val url = request.a.i

        // 只有在需要 token 且当前 token 为空时才刷新
        if (!url.contains("/user/guest_login") && TokenHolder.token.isEmpty()) {
            // Only one thread refreshes. Others block until it finishes, then reuse its result
            // without refreshing again.
            if (tokenLock.tryLock()) {
                try {
                    refreshToken()
                } catch (e: Exception) {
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
                // The request is rebuilt only if a token is now available; otherwise it is sent
                // unchanged.
                val requestBuilder = d0_2.a_2(request)
                requestBuilder.c("token", TokenHolder.token)
                newRequest = requestBuilder.b()
            }
        }

        return realChain.a(newRequest)
    }

}
