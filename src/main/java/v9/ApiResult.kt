package v9

import com.google.gson.annotations.SerializedName

/** The backend's answer: code 0 is success, msg says why not, data is the payload. */
class ApiResult<T>(
    @SerializedName("code") val code: Int,
    @SerializedName("msg") val msg: String?,
    @SerializedName("data") val data: T?
) {
    fun code(): Int = code

    fun data(): T? = data
}
