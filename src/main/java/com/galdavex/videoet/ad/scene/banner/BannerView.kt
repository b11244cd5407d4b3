package com.galdavex.videoet.ad.scene.banner

import adscene.AdScene
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.adcore.AdHandle
import app.adcore.AdListener2
import app.promo.TrackedAdCallback
import config.AdSwitch
import kotlinx.coroutines.launch
import loader.AdLoader2

/** A screen's banner slot: shows the ready banner of the scene and frees it when detached. */
class BannerView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private var banner: AdHandle? = null
    private var destroyed = false

    fun load(activity: AppCompatActivity, scene: AdScene) {
        if (!AdSwitch.isEnabled("banner") || destroyed) return
        val position = scene.position
        activity.lifecycleScope.launch {
            banner?.destroy()
            banner = AdLoader2.mediation.showBanner(
                "[show][$position] ", activity, this@BannerView, position,
                TrackedAdCallback(false, position, object : AdListener2 {
                    // a load that a miss started has filled: show it, as the native slot does (a shown
                    // banner's price update also comes here, and must not replace it)
                    override fun onAdLoaded() {
                        if (visibility != VISIBLE) load(activity, scene)
                    }

                    override fun onAdShow() {
                        visibility = VISIBLE
                    }

                    override fun onAdError(code: Int, message: String) {
                        visibility = GONE
                    }
                })
            )
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        destroyed = true
        banner?.destroy()
    }
}
