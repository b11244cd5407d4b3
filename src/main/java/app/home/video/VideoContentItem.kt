/*
 * Type 1 list item for one video; its name and path stay mutable.
 */
package app.home.video

import listitem.ListItem

data class VideoContentItem(
    var videoName: String,
    var videoPath: String,
    val videoTime: String,
    val videoSize: Long,
    val videoResolution: String,
    val videoDirection: Int
) : ListItem {
    override val itemType: Int = 1
}
