/*
 * Shows a full-screen tip whose title is a format string resource with the app name inserted. The
 * screen closes on a tap on the close icon or anywhere on the body.
 */
package com.galdavex.videoet.ui.activity.media

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.free.screenrecorder.videoeditor.R
import screen.ScreenMetrics

class PermissionGuideActivity : AppCompatActivity() {

    companion object {
        const val DEFAULT_PAGE: Int = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Feature 1 is Window.FEATURE_NO_TITLE, and it has to be requested before setContentView
        // adds content.
        delegate.requestWindowFeature(1)
        setContentView(R.layout.activity_permission_guide)
        val ivClose = findViewById<AppCompatImageView>(R.id.iv_close)
        ivClose.setOnClickListener {
            finish()
        }
        val llBody = findViewById<LinearLayoutCompat>(R.id.ll_body)
        llBody.setOnClickListener {
            finish()
        }
        findViewById<LinearLayoutCompat>(R.id.ll_dialog)
        val tvTitle = findViewById<AppCompatTextView>(R.id.tv_title)
        tvTitle.text = String.format(
            getString(R.string.sr666_sr_float_ball_perm_sys_enable_tip),
            getString(R.string.android_app_name)
        )
        // The body is stretched to the full screen width and height, so a tap anywhere on it
        // closes the screen.
        val layoutParams = llBody.layoutParams
        layoutParams.width = ScreenMetrics.getScreenWidth()
        layoutParams.height = ScreenMetrics.getScreenHeight()
        llBody.layoutParams = layoutParams
    }
}
