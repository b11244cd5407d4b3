/*
 * Presents a just-taken screenshot from "key_path" as a screen-sized overlay. A missing path or a
 * file that no longer exists closes it at once. Tapping the image opens ImageDetailActivity, and
 * edit opens ImageEditActivity; each closes this screen. Share opens a ShareFileRequest and sets
 * shared. Tapping the body closes the overlay. After 3 seconds, a long press also closes it, but
 * only if share was not tapped by then. ScreenShotResultLauncher raises
 * RecorderContext.instance.started and onDestroy lowers it.
 */
package com.galdavex.videoet.ui.activity.media

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.LinearLayoutCompat
import analytics.Analytics
import app.dialog.ShareFileRequest
import app.recorder.RecorderContext
import screen.ScreenMetrics as ScreenUtils
import app.home.video.click
import com.bumptech.glide.Glide
import com.free.screenrecorder.videoeditor.R
import com.google.android.material.imageview.ShapeableImageView
import java.io.File

class ScreenShotResultActivity : AppCompatActivity() {

    /**
     * Set by the share tap and read once by the delayed task, which then leaves long press
     * disabled.
     */
    var shared = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must precede setContentView, since window features can't be requested after content is
        // set.
        delegate.requestWindowFeature(1)
        setContentView(R.layout.activity_screen_shot_result)
        val path = intent.getStringExtra(ScreenShotResultLauncher.PATH)
        // Also rejects a path whose file is gone, so the image loader and later actions always see
        // an existing file.
        if (path.isNullOrEmpty() || !File(path).exists()) {
            finish()
            return
        }
        val ivImage = findViewById<ShapeableImageView>(R.id.iv_image)
        Glide.with(this).asBitmap().load(path).into(ivImage)
        ivImage.click {
            Analytics.logEvent("enter_image_view_page", "type" to "record_end")
            Intent(this, ImageDetailActivity::class.java).apply {
                putExtra("imagePath", path)
                startActivity(this)
            }
            finish()
        }
        findViewById<View>(R.id.ll_edit).click {
            Analytics.logEvent("enter_edit_image", "type" to "record_end")
            ImageEditActivity.ImageEditLauncher.start(this, path)
            finish()
        }
        findViewById<View>(R.id.ll_share).click {
            shared = true
            // The dialog receives a close action built from this activity.
            ShareFileRequest(path, ShareFileRequest.ShareFileKind.FILE_IMAGE, ScreenShotCloseAction(this)).show(supportFragmentManager)
        }
        val container = findViewById<LinearLayoutCompat>(R.id.ll_body)
        container.click {
            finish()
        }
        // Stretches the body to the full size ScreenUtils reports, so a tap anywhere on screen
        // reaches the closing click.
        container.apply {
            layoutParams = layoutParams.apply {
                width = ScreenUtils.screenWidth()
                height = ScreenUtils.screenHeight()
            }
        }
        // Runs 3000 ms after creation. If share was tapped before then, long press is never wired.
        container.postDelayed({
            if (!shared) {
                container.run {
                    isLongClickable = true
                    setOnLongClickListener {
                        finish()
                        // Returning true consumes the long press, so it is not treated as an
                        // ordinary tap as well.
                        return@setOnLongClickListener true
                    }
                }
            }
        }, 3000)
    }

    override fun onDestroy() {
        super.onDestroy()
        RecorderContext.instance.started = false
    }

    object ScreenShotResultLauncher {

        const val PATH = "key_path"

        fun start(context: Context, path: String) {
            // Raised before the activity starts; onDestroy lowers it again.
            RecorderContext.instance.started = true
            Intent(context, ScreenShotResultActivity::class.java).apply {
                putExtra(PATH, path)
                setFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                )
                context.startActivity(this)
            }
        }

    }

}
