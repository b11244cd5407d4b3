/*
 * Pairs a title with an integer icon value, with equality and hashing over both.
 */
package app.model

class AudioSetting(val title: String, val icon: Int) {
    override fun toString(): String {
        return "AudioSettingBean(title=$title, image=$icon)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AudioSetting) return false

        if (title != other.title) return false
        if (icon != other.icon) return false

        return true
    }

    /**
     * The title hash is multiplied by 31 and the icon's hash is added; for an Int that hash is the
     * number itself.
     */
    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + icon?.hashCode()!!
        return result
    }
}
