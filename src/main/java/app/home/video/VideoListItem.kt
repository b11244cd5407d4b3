/*
 * List item of type 3 holding a list of string pairs.
 */
package app.home.video

import listitem.ListItem

data class VideoListItem(
    val path: ArrayList<Pair<String,String>>
) : ListItem {
    override val itemType: Int = 3
}
