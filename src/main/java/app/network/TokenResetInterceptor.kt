package app.network

import app.common.TokenHolder
import lf.i0_2
import lf.y_2
import qf.g_2

class TokenResetInterceptor : y_2 {
    override fun intercept(chain: y_2.a_2): i0_2 {
        val request = chain as g_2
        val response = request.a(request.e)
        val code = response.w
        // This response code clears the stored token, so TokenInterceptor fetches a new one on the
        // next request.
        if (code == 10102) {
            TokenHolder.token = ""
        }
        return response
    }
}
