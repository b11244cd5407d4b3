package app.ads2

import java.io.IOException
import java.util.concurrent.TimeUnit
import lf.b0_2
import lf.d0_2
import lf.f_2
import lf.g_2
import lf.i0_2
import lf.p_2
import mf.c_2

internal object HttpUtil {

    /**
     * One client is built lazily on first use and shared by every request.
     */
    private val httpClient: b0_2 by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        val builder = b0_2.a_2()
        builder.a = p_2()
        builder.b(10L, TimeUnit.SECONDS)
        builder.c(25L, TimeUnit.SECONDS)
        builder.v = c_2.b(25L, TimeUnit.SECONDS)
        b0_2(builder)
    }

    // Fire-and-forget GET: the response body is closed, failures are ignored.
    fun sendGetRequest(url: String?) {
        // A null or empty url is dropped with no request and no callback.
        if (url == null || url.length == 0) {
            return
        }
        val builder = d0_2.a_2()
        builder.h(url)
        builder.d("GET", null)
        val request = builder.b()
        val call = httpClient.a(request)
        call.j(
            object : g_2 {
                override fun onResponse(call: f_2, response: i0_2) {
                    val body = response.z
                    // The body is never read. Closing it releases the response even though its
                    // content is ignored.
                    body?.close()
                }

                override fun onFailure(call: f_2, e: IOException) {
                    // ignore
                }
            }
        )
    }
}
