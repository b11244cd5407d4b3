/*
 * Builds a list of date headers and image groups from the device's image files and pushes it into
 * the fragment's adapter. Files are grouped by the formatted day of their last-modified time. The
 * data is gathered on the caller's dispatcher, and only the final adapter update runs on Main. Any
 * exception is printed and swallowed, which leaves the list unchanged.
 */
package app.home

import app.common2.TimeFormatter
import adapter.setItems
import app.common2.MediaFileHelper
import app.home.video.ImageContentItem
import app.home.video.VideoTimeItem
import listitem.ListItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

class ImageListLoader(fragment: HomeImageFragment) {
    private val fragment: HomeImageFragment = fragment
    suspend fun load() {
        try {
            // This check guards requireActivity, which throws when the fragment is not attached,
            // so a detached fragment gets no update.
            if (fragment.isAdded) {
                // Debug log (output removed): getImageList: refresh data
                val stackTrace = Throwable().stackTrace
                stackTrace[1].fileName
                stackTrace[1].methodName
                stackTrace[1].lineNumber
                val videoList: MutableList<File> =
                    MediaFileHelper.getImageFiles(fragment.requireActivity())
                val localItems: MutableList<ListItem> = ArrayList()
                // A LinkedHashMap keeps the groups in the order of their first file. For example,
                // files dated A, B, A give group A with two files followed by group B.
                val groupMap: MutableMap<String, MutableList<File>> = LinkedHashMap()
                for (video: File in videoList) {
                    val day: String =
                        TimeFormatter.formatDay(video.lastModified())
                    groupMap.getOrPut(day) { ArrayList() }.add(video)
                }
                for (entry: MutableMap.MutableEntry<String, MutableList<File>> in groupMap.entries) {
                    // Each day adds two list entries, a time header and then one content item that
                    // holds all of that day's images.
                    localItems.add(VideoTimeItem(entry.key))
                    localItems.add(
                        ImageContentItem(
                            entry.value.map { f: File ->
                                Pair(
                                    "",
                                    f.absolutePath
                                )
                            }.toCollection(ArrayList())
                        )
                    )
                }
                // The adapter is updated on the main thread, while the file scan stays on the
                // background dispatcher.
                withContext(Dispatchers.Main) {
                    fragment.imageViewModel.setItems(localItems)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
