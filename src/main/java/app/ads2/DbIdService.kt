/*
 * Builds a Retrofit client whose suspending postDbId sends an AdConfigResponse2 as a Gson JSON
 * body to "/dbid" and decodes the reply as AdConfigResponse3. Each call to create() makes a new
 * OkHttp client and reads AdGlobals.adSource at that moment, so the base URL must be set before
 * the first call.
 */
package app.ads2

import com.google.gson.Gson
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.POST

interface DbIdService {
    @POST("/dbid")
    suspend fun postDbId(@Body request: AdConfigResponse2): AdConfigResponse3
    companion object {
        fun create(): DbIdService {
            val loggingInterceptor = HttpLoggingInterceptor(
                HttpLoggingInterceptor.Logger { android.util.Log.d("OmSdk", it) }
            ).apply {
                level = HttpLoggingInterceptor.Level.BODY
            }
            val client = OkHttpClient.Builder().apply {
                // Application interceptors run in the order they are added, so the body logger
                // sees each request after SignInterceptor has changed it.
                addInterceptor(SignInterceptor())
                addInterceptor(loggingInterceptor)
                connectTimeout(10, TimeUnit.SECONDS)
                readTimeout(25, TimeUnit.SECONDS)
                writeTimeout(25, TimeUnit.SECONDS)
            }.build()
            return Retrofit.Builder().apply {
                baseUrl(AdGlobals.adSource)
                client(client)
                addConverterFactory(GsonConverterFactory.create(Gson()))
            }.build().create(DbIdService::class.java)
        }
    }
}
