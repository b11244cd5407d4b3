/*
 * Inflates a layout whose root must be a LinearLayout, wraps it in a root-only binding and keeps
 * the dialog open until code calls dismiss().
 */
package app.dialog

import android.widget.LinearLayout
import app.base.BaseBindingDialogFragment
import app.binding.RootLinearBinding
import com.free.screenrecorder.videoeditor.R
import app.home.video.setupWindow
import androidx.viewbinding.ViewBinding as Binding

/**
 * Non-cancelable dialog shown while an ad is loading.
 * The layout is `fragment_dialog_ad_loading`.
 */
class AdLoadingDialog : BaseBindingDialogFragment() {

    override fun createBinding(): Binding {
        val view = layoutInflater.inflate(R.layout.fragment_dialog_ad_loading, null, false)
            ?: throw NullPointerException("rootView")
        // The cast throws ClassCastException if the layout root is not a LinearLayout.
        return RootLinearBinding(view as LinearLayout)
    }

    override fun initViews() {
        dialog?.window?.also { it.setupWindow() }

        isCancelable = false
    }

    override fun initData() {}
}
