/*
 * Opens the share request for the row's video file; when the adapter's context is not an
 * AppCompatActivity, no fragment manager is available and the tap does nothing.
 */
package app.home.video

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.dialog.ShareFileRequest

class ShareClickListener(private val adapter: HomeVideoAdapter, private val videoInfo: VideoContentItem) : (View) -> Unit {
    override fun invoke(v: View) {
        val context = adapter.getContext()
        if (context is AppCompatActivity){
            val sF1 = ShareFileRequest.ShareFileKind.FILE_VIDEO
            val sF2 = ShareFileRequest(videoInfo.videoPath, sF1)
            val fm = context.supportFragmentManager
            sF2.show(fm)
        }
    }
}
