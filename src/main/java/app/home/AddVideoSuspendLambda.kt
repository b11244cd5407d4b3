/*
 * Takes the recorder's latest output file, builds a list entry from its metadata and inserts it
 * into the fragment's date-grouped list, under the header for the file's modification day. If no
 * header for that day exists, a new one is created at the top. The work is done on a copy of
 * fileManager.data. The copy is handed to DataAdapter.updateList only once the host lifecycle is
 * at least STARTED, and the view then scrolls to the top. Cancellation is rethrown, while any
 * other exception is printed and dropped.
 */
package app.home

import app.common2.TimeFormatter
import androidx.lifecycle.withStarted
import app.common.LogUtil
import app.common2.MediaFileHelper
import app.common2.MediaSelectionState
import app.common2.approximateTime
import app.home.video.VideoContentItem
import app.home.video.VideoTimeItem
import app.recorder.RecorderContext
import java.io.File
import adapter.DataAdapter
import kotlin.coroutines.cancellation.CancellationException

/**
 * 添加视频的suspend函数
 */
internal suspend fun VideoListFragment.addVideo() {
    try {
        LogUtil.logInfo("isAdded $isAdded")
        // Returns early while the fragment is detached, because requireActivity further down would
        // throw.
        if (!isAdded) {
            LogUtil.logError(" isAdded = ${isAdded}")
            return
        }
        val filePath = RecorderContext.instance.outputPath ?: return
        LogUtil.logInfo(" $filePath")
        val videoFile = File(filePath)
        if (!videoFile.exists()) {
            LogUtil.logError("")
            return
        }
        val datetime = TimeFormatter.formatDay(videoFile.lastModified())
        // duration, resolution and orientation of the video
        val videoInfo = MediaFileHelper.getVideoInfo(requireActivity(), videoFile)
        val duration = videoInfo.first
        val resolution = videoInfo.second
        val mediaOrientation = videoInfo.third
        // A null or zero duration means there is no usable metadata, so the file is not listed.
        if (duration == null || duration == 0L) {
            return
        }
        // The stripped name is both the item's label and the key added to the selection set; for
        // example, "clip.mp4" gives "clip".
        val videoName = videoFile.name.replace(".mp4", "")
        MediaSelectionState.selectedNames.add(videoName)
        val newItem = VideoContentItem(
            videoName,
            videoFile.absolutePath,
            duration.approximateTime,
            videoFile.length(),
            resolution ?: "1080*1920",
            mediaOrientation ?: 2,
        )

        val sourceList = fileManager.data
        val newList = sourceList.toMutableList()
        LogUtil.logInfo("===list ${newList.size}===")

        var headerIndex = -1
        // The loop never breaks, so if several headers share the date, the last one's index is
        // used.
        for ((index, item) in newList.withIndex()) {
            //获取item的类型
            val itemType = item.itemType
            // 0 is the type of the date header item
            if (itemType == 0 && item is VideoTimeItem) {
                val videoTimeItem = item
                if (videoTimeItem.time == datetime) {
                    headerIndex = index
                }
            }
        }
        if (headerIndex < 0) {
            val main = VideoTimeItem(datetime);
            newList.add(0, main);
            headerIndex = 0
        }
        // The new item goes right after the header with the same date: the one just added at 0,
        // or the existing matching header wherever it is in the list.
        newList.add(headerIndex + 1, newItem)

        val hostActivity = activity ?: return
        // withStarted suspends until the lifecycle reaches STARTED, so the list swap and the
        // scroll wait until the UI is visible.
        hostActivity.lifecycle.withStarted {
            // 更新UI并滚动到顶部
            val message = "===addData ${newList.size}==="
            // caller frame of the debug message; the values are not used
            val stackTrace = Throwable().stackTrace
            stackTrace[1].fileName
            stackTrace[1].methodName
            stackTrace[1].lineNumber
            DataAdapter.updateList(fileManager, newList)
            binding?.recyclerView?.smoothScrollToPosition(0)
        }
    } catch (e: CancellationException) {
        // Rethrown so the generic catch below does not swallow coroutine cancellation.
        throw e
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
