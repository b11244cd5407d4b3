/*
 * Handles the popup menu's actions for a video row, logging each choice before acting. Each
 * SessionListener callback serves one action, named by its logged type. Delete hands the path to
 * the adapter's listener, share opens a share request, and edit is only logged. Rename opens a
 * dialog and updates the row in place.
 */
package app.home.video

import android.annotation.SuppressLint
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import analytics.Analytics
import app.callback.SessionListener
import app.dialog.RenameDialog
import app.dialog.ShareFileRequest
import java.io.File

class VideoMoreActionListener(private val fragment: FragmentManager, private val adapter: HomeVideoAdapter, private val context: FragmentActivity) :
    SessionListener {
    override fun onItemAdded(videoInfo: VideoContentItem, index: Int?) {
        Analytics.logEvent("home_video_more_item_click", "type" to "delete")
        adapter.listener?.onPathSelected(videoInfo.videoPath)
    }

    override fun onItemRemoved(videoInfo: VideoContentItem) {
        Analytics.logEvent("home_video_more_item_click", "type" to "share")
        // The share request is shown only when the activity is an AppCompatActivity; otherwise
        // only the event is logged.
        if (context is AppCompatActivity){
            val sF1 = ShareFileRequest.ShareFileKind.FILE_VIDEO
            val sF2 = ShareFileRequest(videoInfo.videoPath, sF1)
            val fm = context.supportFragmentManager
            sF2.show(fm)
        }
    }

    override fun onItemSelected(videoInfo: VideoContentItem) {
        Analytics.logEvent("home_video_more_item_click", "type" to "edit")
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onItemUpdated(videoInfo: VideoContentItem, index: Int?) {
        Analytics.logEvent("home_video_more_item_click", "type" to "rename")
        // The dialog returns the new path; when index is null, nothing in the list changes.
        RenameDialog(videoInfo.videoPath) { path: String ->
            // Caller location for debug logging
            val stackTrace = Throwable().stackTrace
            stackTrace[1].fileName
            stackTrace[1].methodName
            stackTrace[1].lineNumber
            if (index != null) {
                val item = adapter.data[index]
                if (item is VideoContentItem) {
                    val name = File(path).name
                    // Example: /x/clip.mp4 gives clip. The replace removes every ".mp4" in the
                    // name, not only the suffix.
                    item.videoName = name.replace(".mp4", "")
                    item.videoPath = path
                    adapter.data[index] = item
                }
                // Runs even when the item is not a video row. The same instance was changed in
                // place, so the row is redrawn directly instead of going through the diff.
                adapter.notifyItemChanged(index)
            }
        }.show(fragment)
    }
}
