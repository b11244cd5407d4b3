/*
 * Request body for feedback that Gson serialises under the keys content, contact and attach;
 * attach is a body property that starts as an empty string.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class FeedbackParams(
    @SerializedName("content")
    private var content: String,
    @SerializedName("contact")
    private var contact: String
) {
    @SerializedName("attach")
    private var attach: String=""

    override fun toString(): String {
        return "ParamsFeedback(content=$content, attach=$attach, contact=$contact)"
    }

    /**
     * Also compares attach, which the data class's generated equals would skip because it is not a
     * constructor property.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FeedbackParams) return false

        if (content != other.content) return false
        if (attach != other.attach) return false
        if (contact != other.contact) return false

        return true
    }

    override fun hashCode(): Int {
        var result = content.hashCode()
        result = 31 * result + attach.hashCode()
        result = 31 * result + contact.hashCode()
        return result
    }
}
