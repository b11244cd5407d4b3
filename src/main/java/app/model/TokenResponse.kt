/*
 * Wraps the token string that Gson reads from the "token" JSON field.
 */
package app.model

import com.google.gson.annotations.SerializedName

/** The guest-login payload. */
class TokenResponse(@SerializedName("token") private val token: String?) {
    fun token(): String? = token
}
