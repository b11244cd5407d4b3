/*
 * Shows one image file full screen, captioned with its name up to the first dot, so clip.v2.png
 * gives clip. initViews reads the path from the imagePath extra, tracks a missing file and
 * otherwise loads it through Glide with ImageLoadListener reporting the outcome. A result for
 * request code 700 with RESULT_OK leads to finishWithRefresh, which posts true on the
 * refresh_image_list bus and closes the screen.
 */
package com.galdavex.videoet.ui.activity.media

import analytics.Analytics
import android.app.Activity
import android.content.Intent
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import app.ui.handlers.ViewBindingActivity
import app.binding.ImageDetailBindingBase
import app.common.FlowBus
import com.bumptech.glide.Glide
import com.free.screenrecorder.videoeditor.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import app.base.setStatusBarTransparent
import java.io.File

class ImageDetailActivity : ViewBindingActivity<ImageDetailBindingBase>() {
    /**
     * Assigned before the existence check, so it holds the path even when the file is missing.
     */
    var imagePath: String? = null

    /**
     * Only results carrying this code together with RESULT_OK trigger finishWithRefresh.
     */
    val IMAGE_REQUEST_CODE = 700

    override fun initViews() {
        setStatusBarTransparent(this, ContextCompat.getColor(this, R.color.c8))
        hideSystemUi()

        // 设置数据绑定
        binding.activity = this
        binding.detailListener = DetailListener()

        // 获取传入的数据
        val path = intent.getStringExtra("imagePath")
        imagePath = path

        // A null, empty or nonexistent path tracks no_exist and returns, leaving the image and
        // caption unset.
        if (path.isNullOrEmpty() || !File(path).exists()) {
            Analytics.track("record_video_item_click", "type" to "no_exist")
            return
        }
        // 使用Glide加载图片
        Glide.with(this)
            .asDrawable()
            .load(File(path))
            .listener(ImageLoadListener())
            .into(binding.imageView)

        // 设置标题
        binding.captionText.text = File(path).name.split(".")[0]
    }

    fun finishWithRefresh() {
        // Caller position for the "getImageList: image detail send " debug message
        val stackTrace = Thread.currentThread().stackTrace
        stackTrace[1].fileName
        stackTrace[1].methodName
        stackTrace[1].lineNumber
        // Subscribers to refresh_image_list receive true through a new scope on the main
        // dispatcher, and the activity finishes right after posting.
        FlowBus
            .get<Boolean>("refresh_image_list")
            .post(CoroutineScope(Dispatchers.Main), true)
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        
        if (requestCode == IMAGE_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            finishWithRefresh()
        }
    }

    override fun onPostCreated() {}

    override fun initData() {}

    /**
     * Gives the data-binding layout access to this activity through the detailListener variable.
     */
    inner class DetailListener {
        val activity = this@ImageDetailActivity
    }


    override fun createBinding(): ImageDetailBindingBase {
        return DataBindingUtil.inflate(layoutInflater, R.layout.activity_image_detail, null, false)
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
