/*
 * Builds the video picker's list by grouping files by modification day into a header plus one item
 * per day. Each entry pairs a formatted duration with the file path, and files without a readable
 * duration are dropped. The shared selected-paths state is overwritten before the list is posted
 * to the presenter on the main thread.
 */
package com.galdavex.videoet.ui.activity.media

import app.common2.MediaFileHelper
import app.common2.MediaSelectionState
import app.common2.TimeFormatter
import app.home.video.VideoListItem
import app.home.video.VideoTimeItem
import listitem.ListItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import adapter.setItems

class VideoListLoader(private val activity: SelectMediumActivity) {

    suspend fun initData() {
        val videoFiles = MediaFileHelper.listVideoFiles(activity)

        val displayItems = mutableListOf<ListItem>()
        val failedFiles = mutableListOf<String>()

        val filesSortedByDate = videoFiles.groupBy {
            TimeFormatter.formatDay(it.lastModified())
        }

        filesSortedByDate.forEach { (date, files) ->
            displayItems.add(VideoTimeItem(date))

            // Files without a readable duration are left out
            val dateItems = files.map { file ->
                val (duration, _, _) = MediaFileHelper.readVideoInfo(activity, file)
                duration?.let {
                    Pair(TimeFormatter.formatDurationAtLeastOneSecond(it), file.absolutePath)
                }
            }.toMutableList().filterNotNull().toCollection(ArrayList())

            displayItems.add(VideoListItem(dateItems))
        }

        // failedFiles is never filled here, so this always stores an empty list.
        MediaSelectionState.selectedPaths = failedFiles
        withContext(Dispatchers.Main) {
            activity.presenter.setItems(displayItems)
        }
    }
}
