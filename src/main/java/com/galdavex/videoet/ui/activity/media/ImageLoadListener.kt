package com.galdavex.videoet.ui.activity.media

import analytics.Analytics
import android.graphics.drawable.Drawable
import n6.e_2

/**
 * Under record_video_item_click, a tracks view_image and b tracks other_error.
 */
class ImageLoadListener : e_2<Drawable> {
    override fun a(resource: Drawable?) {
        Analytics.track("record_video_item_click", "type" to "view_image")
    }

    override fun b() {
        Analytics.track("record_video_item_click", "type" to "other_error")
    }
}
