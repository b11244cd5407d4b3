/*
 * Shows the cover of a saved file from "key_path" with a banner ad. The "key_type" extra chooses
 * between image and video. Type 0 means image; any other value means video, which picks the share
 * MIME type and sets binding.visible.
 */
package com.galdavex.videoet.ui.activity.media

import androidx.core.content.ContextCompat
import adscene.AdScene as BannerAdInfo
import app.base.setStatusBarTransparent
import app.binding.SaveResultBinding
import app.common2.ShareUtils
import app.ui.handlers.ViewBindingActivity
import com.bumptech.glide.Glide
import com.free.screenrecorder.videoeditor.R

class SaveResultActivity : ViewBindingActivity<SaveResultBinding>() {

    var path: String? = null
    var type: Int? = null

    fun shareFile(context: SaveResultActivity, filePath: String, packageName: String) {
        val type = if (type == 0) "image/*" else "video/*"
        ShareUtils.shareFile(context, type, packageName, filePath)
    }

    override fun createBinding(): SaveResultBinding {
        return SaveResultBinding.inflate(layoutInflater)
    }

    override fun initData() {
        setStatusBarTransparent(ContextCompat.getColor(this, R.color.c8))
        binding.lifecycleOwner = this
        binding.callback = SaveResultListener()
        path = intent.getStringExtra("key_path")
        // An absent extra defaults to 0, so the file is then treated as an image.
        type = intent.getIntExtra("key_type", 0)
        if (path.isNullOrEmpty()) {
            finish()
            return
        }
        Glide.with(this)
            .asBitmap()
            .load(path)
            .into(binding.cover)
        binding.banner.load(this, BannerAdInfo.SAVE_DOWN_BANNER)
        // Becomes true only for non-image types, for example 1 gives true.
        binding.visible = type != 0
    }

    override fun initViews() {

    }

    inner class SaveResultListener {
        val activity = this@SaveResultActivity

    }

}
