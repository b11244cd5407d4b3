/*
 * Request body that Gson serialises as a single push_token field; equality, hash and text form
 * depend only on that token.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class PushTokenParams(
    @SerializedName("push_token")
    private var pushToken: String
) {
    override fun toString(): String {
        return "ParamsPushToken(push_token=$pushToken)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PushTokenParams) return false

        if (pushToken != other.pushToken) return false

        return true
    }

    override fun hashCode(): Int {
        return pushToken.hashCode()
    }
}
