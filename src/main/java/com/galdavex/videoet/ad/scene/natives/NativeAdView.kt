/*
 * Puts one native ad into a frame, restyles that frame for the end-share screen, and replaces the
 * ad every 30 seconds. show() starts the loop once. showFromSource and showNative then hand each
 * ad to AdLoader2 together with a PlatShowCallBack. That callback re-enters showNative when a late
 * load fills, and it schedules the next refresh after a show. The destroyed flag is set on detach
 * or on a click, and showNative checks it first, so the loop stops.
 */
package com.galdavex.videoet.ad.scene.natives

import android.content.Context
import app.promo.AdSlots
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStateAtLeast
import com.free.screenrecorder.videoeditor.R
import config.AdSwitch
import app.binding.ThreePanelBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.adcore.AdHandle
import app.adcore.AdListener2
import loader.AdLoader2
import adscene.AdScene
import app.promo.TrackedAdCallback
import java.lang.ref.SoftReference

class NativeAdView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {
    /**
     * Holds the handle of the latest native ad. It is destroyed before each new show and on
     * detach.
     */
    private var nativeAd: AdHandle? = null
    /**
     * Inflates the layout without attaching it, then adds it by hand. It throws if ad_container or
     * line is missing, and it casts the root to LinearLayout.
     */
    private val binding =
        LayoutInflater.from(context).inflate(R.layout.layout_ad_native, this, false).run {
            addView(this)
            val adContainer = findViewById<FrameLayout>(R.id.ad_container)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + resources.getResourceName(R.id.ad_container)
                )
            val line = findViewById<FrameLayout>(R.id.line)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + resources.getResourceName(R.id.line)
                )
            ThreePanelBinding(
                this as LinearLayout,
                adContainer,
                line
            )
        }
    /**
     * Lets only the first show() call start the loop. Nothing shown here resets it.
     */
    private var showing = false
    private var destroyed: Boolean = false

    /**
     * isReload is true only when PlatShowCallBack re-enters here after a late load fills.
     */
    private fun showNative(
        from: String,
        sftActivity: SoftReference<AppCompatActivity>,
        isReload: Boolean,
        adSceneBan: AdScene,
        onClose: (() -> Unit)?
    ) {
        if (destroyed) {
            return
        }
        val position = adSceneBan.position

        // On a first or refresh call this labels the slot and preloads, so the next ad is loading
        // while this one is shown.
        if (!isReload) {
            AdSlots.label(2, position)
            AdLoader2.preload(position)
        }

        // From showFromSource this lambda makes the view visible, so the view appears as soon as
        // an ad is ready.
        if (AdLoader2.isReady(from)) {
            onClose?.invoke()
        }

        nativeAd?.destroy()

        // For example, position "record_end_share" gives adType 2, hides the right frame and uses
        // color c9_1. Any other position gives 12, shows the frame and uses c5_5.
        val isHistory = "record_end_share" == position

        // layout type handed to the loader: 2 for the end-share screen, 12 otherwise
        val adType =
            if (isHistory) 2
            else 12

        binding.rightFrame.run {
            visibility =
                if (isHistory) {
                    GONE
                } else {
                    VISIBLE
                }
        }

        val color = ContextCompat.getColor(
            context,
            if (isHistory) {
                R.color.c9_1
            } else {
                R.color.c5_5
            }
        )

        binding.adContainer.setBackgroundColor(color)

        // If the activity has been collected, the styling stays but no ad is requested.
        val activity = sftActivity.get() ?: return
        activity.lifecycleScope.launch {

            // Each show gets a new callback, so its shown flag starts false.
            val callback = PlatShowCallBack(sftActivity, from, adSceneBan, onClose)

            nativeAd = AdLoader2.showNative(
                from,
                activity,
                binding.adContainer,
                adType,
                position,
                TrackedAdCallback(true, position, callback)
            )
        }

    }

    inner class PlatShowCallBack(
        private val activityRef: SoftReference<AppCompatActivity>,
        private val from: String,
        private val adSceneBan: AdScene,
        private val onClose: (() -> Unit)?
    ) :
        AdListener2 {

        /**
         * Errors are ignored, so a failed show waits for onAdLoaded to retry.
         */
        override fun onAdError(code: Int, message: String) {
        }

        private var shown = false

        override fun onAdLoaded() {
            // Re-enters with isReload true, which skips the preload and d_2 call, only while this
            // show has shown nothing: a load that its miss started has filled. After a show, the
            // next one comes from the 30 s refresh scheduled in onAdShow.
            if (!shown) showNative(from, activityRef, true, adSceneBan, onClose)
        }

        override fun onAdShow() {
            shown = true
            // Launched in the activity's lifecycleScope, so the delay ends if the activity is
            // destroyed.
            activityRef.get()?.let { activity ->
                activity.lifecycleScope
                    .launch {
                        // wait 30 s, then show the next ad once the activity is started
                        delay(30_000L)

                        activity
                            .lifecycle
                            .withStateAtLeast(Lifecycle.State.STARTED) {
                                // This goes through showFromSource with isReload false, so each
                                // refresh preloads again.
                                showFromSource(SoftReference(activity), adSceneBan, from)
                            }
                    }
            }
        }

        override fun onAdClicked() {
            // A click hides the view and marks it destroyed, which ends the refresh loop. This is
            // skipped when the "native" switch is blocked.
            if (!AdSwitch.isBlocked("native")) {
                visibility = GONE
                destroyed = true

            }
        }

        override fun onAdClose() {

        }
    }

    fun show(
        activity: AppCompatActivity,
        adSceneBan: AdScene
    ) {
        val sftActivity = SoftReference(activity)
        // For example, position "home" gives the tag "[show][home] ", which is passed to AdLoader2
        // calls.
        val from = "[show][${adSceneBan.position}] "

        // If the switch is off, showing stays false, so a later call can still start.
        if (!AdSwitch.isEnabled("native")) {
            return
        }

        if (showing) {
            return
        }
        showing = true

        showFromSource(sftActivity, adSceneBan, from)
    }

    fun showFromSource(
        sftActivity: SoftReference<AppCompatActivity>,
        adSceneBan: AdScene,
        from: String
    ) {
        // The status string is built and then discarded.
        AdLoader2.status(from).toString()

        showNative(from, sftActivity, false, adSceneBan) {
            visibility = View.VISIBLE
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops any pending refresh from showing again once the view is off screen.
        destroyed = true
        nativeAd?.destroy()
    }
}
