/*
 * Retrofit endpoints, all POST: guest login returns a Call for its caller to run, while the two
 * suspend functions must run inside a coroutine and return the parsed body directly.
 */
package v9

import app.model.FeedbackParams
import app.model.PushTokenParams
import app.model.TokenResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/** The app backend's endpoints. */
interface ApiService {
    /** A guest token for this device. */
    @POST("user/guest_login")
    fun tokenCall(): Call<ApiResult<TokenResponse>>

    @POST("user/push_token")
    suspend fun upload(@Body params: PushTokenParams): ApiResult<String>

    @POST("user/feedback")
    suspend fun feedback(@Body params: FeedbackParams): ApiResult<Any>
}
