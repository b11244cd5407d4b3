/*
 * List item of type 4 that carries only a title string.
 */
package app.home.video

import listitem.ListItem

data class ToolsItem(
    val title:String
) : ListItem {
    override val itemType: Int = 4
}
