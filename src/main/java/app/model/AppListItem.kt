/*
 * Pairs a display name with a non-null drawable, with equality and hashing over both fields.
 */
package app.model

import android.graphics.drawable.Drawable

class AppListItem(val name: String, val image: Drawable) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AppListItem) return false
        if (name != other.name) return false
        if (image != other.image) return false
        return true
    }

    /**
     * Kept consistent with equals: the name hash is multiplied by 31 and the image hash is added.
     */
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + image.hashCode()
        return result
    }

    override fun toString(): String {
        return "AppListBean(name=$name, image=$image)"
    }

}
