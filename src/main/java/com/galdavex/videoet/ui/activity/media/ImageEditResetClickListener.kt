/*
 * Click handler that reads ImageEditActivity.DEFAULT_FLAG and calls resetBrushState on the
 * activity.
 */
package com.galdavex.videoet.ui.activity.media

import android.view.View

class ImageEditResetClickListener(private val activity: ImageEditActivity) :
    (View) -> Unit {
    override fun invoke(view: View) {
        ImageEditActivity.DEFAULT_FLAG
        activity.resetBrushState()
    }
}
