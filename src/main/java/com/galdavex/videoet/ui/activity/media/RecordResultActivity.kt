/*
 * Shows the cover of the file named by the "key_path" extra and places a native ad below it. A
 * missing or empty path closes the screen. handleIntent runs from initData on first creation and
 * from onNewIntent when the screen is reused, so a new path replaces the stored one and reloads
 * the cover. A result with request code 1100 and RESULT_OK leads to notifyRefreshAndFinish.
 */
package com.galdavex.videoet.ui.activity.media

import android.content.Intent
import androidx.core.content.ContextCompat
import adscene.AdScene as BannerPlacement
import app.base.setStatusBarTransparent
import app.binding.ShowResultBinding
import app.common.FlowBus
import app.ui.handlers.ViewBindingActivity
import com.bumptech.glide.Glide
import com.free.screenrecorder.videoeditor.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class RecordResultActivity : ViewBindingActivity<ShowResultBinding>() {

    /**
     * Evaluates to 1100, and onActivityResult compares incoming results against this value.
     */
    val requestCode: Int = 100*11
    private var path: String? = null

    fun handleIntent(intent: Intent) {
        path = intent.getStringExtra("key_path")
        // Covers both an absent extra and an empty one, and returns before the cover load touches
        // the path.
        if (path.isNullOrEmpty()) {
            finish()
            return
        }
        Glide.with(this).asBitmap().load(path).into(binding.cover)
    }

    fun notifyRefreshAndFinish() {
        // Reads the caller's stack frame; the values are not used.
        val elements = Throwable().stackTrace
        elements[1].fileName
        elements[1].methodName
        elements[1].lineNumber
        // Posts true on the "refresh_video_list" channel through a Main-dispatched scope, then
        // closes the screen.
        FlowBus.get<Boolean>("refresh_video_list").post(CoroutineScope(Dispatchers.Main), true)
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == this.requestCode && resultCode == RESULT_OK) {
            notifyRefreshAndFinish()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    override fun createBinding(): ShowResultBinding {
        return ShowResultBinding.inflate(layoutInflater)
    }

    override fun initData() {
        setStatusBarTransparent(ContextCompat.getColor(this, R.color.c8))
        hideSystemUi()
        binding.lifecycleOwner = this
        binding.callback = RecordResultListener()
        handleIntent(intent)
    }

    override fun initViews() {

    }

    override fun onPostCreated() {
        binding.banner.show(this, BannerPlacement.RECORD_END_DOWN_NATIVE)
    }

    /**
     * A read-only view of path, which stays null until handleIntent has stored a value.
     */
    val videoPath: String? get() = path

    inner class RecordResultListener {
        val activity = this@RecordResultActivity

    }

}
