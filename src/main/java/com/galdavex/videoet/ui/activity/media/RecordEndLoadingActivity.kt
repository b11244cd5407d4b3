/*
 * Shows a loading layout after a recording ends and reads the recording path from the key_path
 * extra. When the path is present, it runs LoadRecordEndAdJob in lifecycleScope; a null or empty
 * path closes the screen at once. Back presses are swallowed while the screen is shown, and
 * leaving clears the recorder's stopRequested flag.
 */
package com.galdavex.videoet.ui.activity.media

import android.view.KeyEvent
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.ui.handlers.ViewBindingActivity
import com.free.screenrecorder.videoeditor.R
import app.base.setStatusBarTransparent
import app.binding.LottieBindingBase2
import kotlinx.coroutines.launch
import app.recorder.RecorderContext

class RecordEndLoadingActivity : ViewBindingActivity<LottieBindingBase2>() {

    var recordPath: String? = null

    companion object {
        const val DEFAULT_STATE: Int = 0
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs on every exit, so the stop request is also cleared when the path check finished the
        // screen early.
        RecorderContext.instance.stopRequested = false
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // && binds tighter than ||, so a Back press (code 4, action 0 for down) returns true and
        // never reaches super. Every other event goes to super.
        return keyCode == 4 && event?.action == 0 || super.onKeyDown(keyCode, event)
    }

    override fun createBinding(): LottieBindingBase2 {
        return LottieBindingBase2.inflate(layoutInflater)
    }

    override fun initData() {
        setStatusBarTransparent(
            this,
            ContextCompat.getColor(
                this,
                R.color.c8
            )
        )
        hideSystemUi()
        binding.lifecycleOwner = this
        val path = intent.getStringExtra("key_path")
        this.recordPath = path
        if (path == null || path.isEmpty()) {
            finish()
        } else {
            lifecycleScope.launch { LoadRecordEndAdJob(this@RecordEndLoadingActivity).loadAd() }
        }
    }

    override fun initViews() {
    }
}
