/*
 * Builds the image picker's list: image files are grouped by the day of their last modification,
 * each day becoming a header followed by one item holding that day's paths, and the list goes to
 * the presenter on the main thread.
 */
package com.galdavex.videoet.ui.activity.media

import app.common2.TimeFormatter
import app.common2.MediaFileHelper
import app.home.video.ImageContentItem
import app.home.video.VideoTimeItem
import listitem.ListItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import adapter.setItems

class ImageListLoader(private val activity: SelectMediumActivity) {

    suspend fun initData() {
        val imageFiles = MediaFileHelper.listImageFiles(activity)

        val displayItems = mutableListOf<ListItem>()

        val filesSortedByDate = imageFiles.groupBy {
            TimeFormatter.formatDay(it.lastModified())
        }

        filesSortedByDate.forEach { (date, files) ->
            displayItems.add(VideoTimeItem(date))
            val dateItems = files.map { file -> Pair("", file.absolutePath) }.toCollection(ArrayList())
            displayItems.add(ImageContentItem(dateItems))
        }

        withContext(Dispatchers.Main) {
            activity.presenter.setItems(displayItems)
        }
    }
}
