/*
 * Inflates its binding's layout with no parent, applies a ViewStyles style to tvAllow, adds the
 * root to this view and centers its content.
 */
package com.galdavex.videoet.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import androidx.appcompat.widget.LinearLayoutCompat
import databinding.WidgetInterviewPermissionBinding
import util.applyStyle
import views.ViewStyles

class InterviewPermissionWidget(context: Context, attrs: AttributeSet?) :
    LinearLayoutCompat(context, attrs) {
    init {
        WidgetInterviewPermissionBinding.inflate(LayoutInflater.from(context), null, true).apply {
            tvAllow.applyStyle(ViewStyles)
            addView(root)
            gravity = Gravity.CENTER
        }
    }
}
