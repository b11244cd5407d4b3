/*
 * Click handler that calls ImageEditActivity.selectTool to switch the activity's drawing mode to
 * arrow.
 */
package com.galdavex.videoet.ui.activity.media

import android.view.View
import draw.DrawMode

class ArrowTypeClickListener(private val activity: ImageEditActivity) :
    (View) -> Unit {
    override fun invoke(view: View) {
        ImageEditActivity.selectTool(activity, view, DrawMode.TYPE_ARROW)
    }
}
