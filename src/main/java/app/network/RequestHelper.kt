package app.network

import v9.ApiHolder
import v9.ApiResult
import v9.ApiService

/** Runs one backend call; a failed call gives code -1 with its error as the message. */
object RequestHelper {
    suspend fun <T> execute(call: suspend ApiService.() -> ApiResult<T>): ApiResult<T> = try {
        ApiHolder.api.value.call()
    } catch (e: Exception) {
        ApiResult(-1, e.toString(), null)
    }
}
