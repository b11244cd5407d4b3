/*
 * Sends GET requests without waiting for or reading the result, using one OkHttp client that is
 * built lazily on first use.
 */
package app.ads2

import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.Call as f_2
import okhttp3.Callback as g_2
import okhttp3.Dispatcher as p_2
import okhttp3.OkHttpClient as b0_2
import okhttp3.Request
import okhttp3.Response as i0_2

internal object HttpUtil {

    /**
     * SYNCHRONIZED lazy initialization means concurrent first callers share one client. Its own
     * dispatcher runs enqueued calls off the caller's thread, with a 10 s connect timeout and 25 s
     * read and write timeouts.
     */
    private val httpClient: b0_2 by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        val builder = b0_2.Builder()
        builder.dispatcher(p_2())
        builder.connectTimeout(10L, TimeUnit.SECONDS)
        builder.readTimeout(25L, TimeUnit.SECONDS)
        builder.writeTimeout(25L, TimeUnit.SECONDS)
        builder.build()
    }

    // Fire-and-forget GET: the response body is closed, failures are ignored.
    fun sendGetRequest(url: String?) {
        // Null or empty URLs return before any request is built. A malformed non-empty URL makes
        // Request.Builder.url throw to the caller.
        if (url == null || url.length == 0) {
            return
        }
        val builder = Request.Builder()
        builder.url(url)
        builder.method("GET", null)
        val request = builder.build()
        val call = httpClient.newCall(request)
        call.enqueue(
            object : g_2 {
                override fun onResponse(call: f_2, response: i0_2) {
                    val body = response.body
                    // Closing the body releases the connection for reuse, and the status code is
                    // not inspected.
                    body?.close()
                }

                override fun onFailure(call: f_2, e: IOException) {
                    // ignore
                }
            }
        )
    }
}
