/*
 * Shows a title-less screen with close, open, delete and share actions for the file named by
 * "key_path". A missing or empty path closes the screen before any listener is attached. Opening
 * the video reads its info only at tap time, starts VideoDetailActivity and closes this screen.
 * Delete and share hand the path to dialogs on supportFragmentManager. A result with request code
 * 800 and RESULT_OK posts the list refresh and closes.
 */
package com.galdavex.videoet.ui.activity.media

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.common.FlowBus
import app.common2.TimeFormatter.formatDurationAtLeastOneSecond
import app.common2.readVideoInfo
import app.dialog.FileDeleteDialog
import app.dialog.ShareFileRequest
import app.home.video.click
import androidx.appcompat.app.AppCompatActivity
import android.view.Window
import com.bumptech.glide.Glide
import com.free.screenrecorder.videoeditor.R
import com.google.android.material.imageview.ShapeableImageView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import java.io.File

class RecordResultDialogActivity : AppCompatActivity() {

    /**
     * Evaluates to 800, the only request code onActivityResult acts on.
     */
    val requestCode = 100*8

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            this.requestCode -> {
                if (RESULT_OK == resultCode) {
                    notifyRefreshAndFinish()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before setContentView, because window features can't be requested once content
        // is added.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.activity_show_result_dialog)
        val path = intent.getStringExtra("key_path")
        if (path.isNullOrEmpty()) {
            finish()
            return
        }
        findViewById<View>(R.id.iv_close).click {
            finish()
        }
        val ivVideo = findViewById<ShapeableImageView>(R.id.iv_video)
        Glide.with(this).asBitmap().load(path).into(ivVideo)
        findViewById<View>(R.id.fl_video).click {
            // Only the first and third fields are used. When either is null, mode falls back to 2
            // and duration to 0L before formatting.
            val (duration, _, mode) = readVideoInfo(this, File(path))
            VideoDetailActivity.Launcher.start(this, path, mode ?: 2, formatDurationAtLeastOneSecond(duration ?: 0L))
            finish()
        }
        findViewById<View>(R.id.ll_delete).click {
            // The dialog receives an action built from this activity and the path.
            val dialog = FileDeleteDialog(RecordResultAdAction(this, path))
            dialog.show(supportFragmentManager)
        }
        findViewById<View>(R.id.ll_edit).click {
        }
        findViewById<View>(R.id.ll_share).click {
            ShareFileRequest(path, ShareFileRequest.ShareFileKind.FILE_VIDEO).show(supportFragmentManager)
        }
    }

    fun notifyRefreshAndFinish() {
        // Reads the caller's stack frame; the values are not used.
        val elements = Throwable().stackTrace
        elements[1].fileName
        elements[1].methodName
        elements[1].lineNumber
        // Posts true through a Main-dispatched scope so listeners on "refresh_video_list" reload
        // before this screen closes.
        FlowBus.get<Boolean>("refresh_video_list").post(CoroutineScope(Dispatchers.Main), true)
        finish()
    }

}
