/*
 * Builds the Retrofit ApiService lazily, on the first read of api.value, over an OkHttp client
 * with 15-second connect and read timeouts. The interceptors run in the order added: token, then
 * signature, then token reset, each seeing the request as the one before left it.
 */
package v9

import app.network.SignatureInterceptor
import app.network.TokenInterceptor
import app.network.TokenResetInterceptor
import com.free.screenrecorder.videoeditor.BuildConfig
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/** The backend client: the base-URL setting, the token and signing interceptors, JSON bodies. */
object ApiHolder {
    @JvmField
    val api: Lazy<ApiService> = lazy {
        val client = OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .addInterceptor(TokenInterceptor())
            .addInterceptor(SignatureInterceptor())
            .addInterceptor(TokenResetInterceptor())
            .build()
        // Retrofit rejects a base URL that does not end in a slash.
        Retrofit.Builder()
            .baseUrl(BuildConfig.API_BASE_URL)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiService::class.java)
    }
}
