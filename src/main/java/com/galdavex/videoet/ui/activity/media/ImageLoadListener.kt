/*
 * Glide request listener for drawable loads that reports the outcome to analytics and leaves the
 * request's handling unchanged.
 */
package com.galdavex.videoet.ui.activity.media

import analytics.Analytics
import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * Under record_video_item_click, a loaded image tracks view_image and a failed one other_error.
 */
class ImageLoadListener : RequestListener<Drawable> {
    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        Analytics.track("record_video_item_click", "type" to "view_image")
        // Returning false lets Glide go on to set the drawable on the target.
        return false
    }

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        Analytics.track("record_video_item_click", "type" to "other_error")
        // Returning false lets Glide run its usual failure handling on the target, such as showing
        // an error drawable if one is set.
        return false
    }
}
