/*
 * List item of type 2 carrying a list of string pairs; equality compares that list.
 */
package app.home.video

import listitem.ListItem

data class ImageContentItem(
    val path: ArrayList<Pair<String,String>>
) : ListItem {
    override val itemType: Int = 2
}
