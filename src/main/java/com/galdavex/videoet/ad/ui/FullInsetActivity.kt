/*
 * Shows a full-screen ad taken from the shared companion field pendingAd, rendering it into
 * nativeView. If nothing is pending, the activity finishes at once. Otherwise a countdown timer
 * keeps the close control disabled and Back swallowed until the counter reaches zero. onDestroy
 * releases the shown ad and stops the timer.
 */
package com.galdavex.videoet.ad.ui

import android.view.KeyEvent
import androidx.core.content.ContextCompat
import app.ui.handlers.ViewBindingActivity
import com.free.screenrecorder.videoeditor.R
import app.common.FloatBallController
import databinding.ActivityFullInsetBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.promo.ActivityListener
import app.base.setStatusBarTransparent
import app.home.video.click

class FullInsetActivity : ViewBindingActivity<ActivityFullInsetBinding>() {

    companion object {
        /**
         * Read once by initData and then cleared, so it must be set before this activity
         * initializes.
         */
        var pendingAd: ActivityListener? = null
    }

    private var shownAd: ActivityListener? = null
    private var backPressHandled = false
    private val countdownTimer by lazy { FloatBallController() }
    /**
     * Each tick subtracts one. Starting from 4, the fourth tick reaches 0 and unlocks closing, and
     * the label shows 3s, 2s and 1s in between.
     */
    private var countdownSeconds = 4

    override fun onDestroy() {
        super.onDestroy()
        shownAd?.release()
        shownAd = null
        countdownTimer.stop()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
            // Back is swallowed until the countdown has finished or the ad allows leaving
            if (!backPressHandled && shownAd?.isActive != true) {
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun createBinding() = ActivityFullInsetBinding.inflate(layoutInflater)

    override fun initViews() {}

    override fun initData() {
        setStatusBarTransparent(this, ContextCompat.getColor(this, R.color.c3))

        val listener = pendingAd ?: run {
            finish()
            return
        }
        shownAd = listener
        // Clearing the slot stops a later launch from showing the same ad again. Release now
        // belongs to shownAd in onDestroy.
        pendingAd = null

        listener.show(this, binding.nativeView)

        binding.llClose.click { finish() }
        binding.tvTime.text = "${countdownSeconds}s"
        // Disabled so the click handler set above cannot finish the screen before the countdown
        // ends.
        binding.llClose.isEnabled = false
        // Ticks once per second; UI updates are posted to the main thread
        countdownTimer.start(0, 1000) {
            launch(Dispatchers.Main) {
                countdownSeconds--
                if (countdownSeconds > 0) {
                    binding.tvTime.text = "${countdownSeconds}s"
                } else {
                    // Stopping here keeps later ticks from driving the counter below zero.
                    countdownTimer.stop()
                    backPressHandled = true
                    binding.llClose.isEnabled = true
                }
            }
        }
    }
}
