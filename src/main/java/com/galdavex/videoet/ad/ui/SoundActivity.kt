/*
 * Shows an ad taken once from the companion's pendingAd into nativeView, and finishes at once if
 * none is set. Back is swallowed for three seconds unless the ad reports isActive. After that, the
 * loading bar is swapped for a close control once the lifecycle is at least started. The overrides
 * are final, so subclasses cannot change this flow.
 */
package com.galdavex.videoet.ad.ui

import android.view.KeyEvent
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStarted
import app.ui.handlers.ViewBindingActivity
import databinding.ActivitySoundBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.promo.ActivityListener
import app.home.video.click

open class SoundActivity : ViewBindingActivity<ActivitySoundBinding>() {

    companion object {
        var pendingAd: ActivityListener? = null
    }

    private var shownAd: ActivityListener? = null

    final override fun onDestroy() {
        super.onDestroy()
        shownAd?.release()
        shownAd = null
    }

    /**
     * Set right after the delay and before withStarted suspends, so Back works again even while
     * the screen is in the background.
     */
    private var isReady = false

    final override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
            if (!isReady && shownAd?.isActive != true)
                return true
        }
        return super.onKeyDown(keyCode, event)
    }

    final override fun createBinding() = ActivitySoundBinding.inflate(layoutInflater)

    final override fun initViews() {}

    final override fun initData() {
        val listener = pendingAd ?: run {
            finish()
            return
        }
        shownAd = listener
        pendingAd = null

        listener.show(this, binding.nativeView)

        // lifecycleScope cancels this coroutine on destroy, so a screen closed early never reaches
        // the close-button setup.
        lifecycleScope.launch {
            // The close button appears after a short delay, once the screen is started
            delay(3000)
            isReady = true
            withStarted {
                binding.llyCloseBody.visibility = View.VISIBLE
                binding.pbLoading.visibility = View.GONE
                binding.llyClose.click {
                    finish()
                }
            }
        }

    }

}
