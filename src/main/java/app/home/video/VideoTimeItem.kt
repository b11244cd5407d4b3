/*
 * Holds a time label as a list row whose item type is 0.
 */
package app.home.video

import listitem.ListItem

data class VideoTimeItem(val time: String) : ListItem {
    override val itemType: Int
        get() = 0
}
