/*
 * Holds an app's package name, display name and optional icon as a value whose equality and hash
 * cover all three fields.
 */
package app.model

import android.graphics.drawable.Drawable

/**
 * Хранит информацию о приложении - пакет, имя и картинка
 */
class AppInfo(
    val packName: String,
    val appName: String,
    val image: Drawable?
) {
    override fun toString(): String {
        return "AppInfoBean(packName=$packName, appName=$appName, image=$image)"
    }

    /**
     * Two instances are equal only when both names match and the images are equal by the
     * Drawable's own equals, or both are null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AppInfo) return false
        if (packName != other.packName) return false
        if (appName != other.appName) return false
        if (image != other.image) return false
        return true
    }

    override fun hashCode(): Int {
        var result = packName.hashCode()
        result = 31 * result + appName.hashCode()
        result = 31 * result + (image?.hashCode() ?: 0)
        return result
    }

}
