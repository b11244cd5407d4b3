/*
 * Explains why file storage access is needed and returns the user's answer as a boolean through
 * onResult. It builds its binding from the close icon, cancel and OK views and requires the title
 * to exist. Each control dismisses the dialog before reporting.
 */
package app.dialog

import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.base.BaseBindingDialogFragment
import app.binding.PlayerControlBinding2
import com.free.screenrecorder.videoeditor.R
import app.home.video.setOnClick
import androidx.viewbinding.ViewBinding as Binding
import androidx.viewbinding.ViewBindings

/**
 * File storage permission guidance dialog
 * - Close / Cancel: Close dialog, onResult(false)
 * - OK: Close dialog, onResult(true)
 * @param onResult Callback triggered when button is clicked
 */
class FilePermissionTipDialog(
    private val onResult: ((Boolean) -> Unit)? = null
) : BaseBindingDialogFragment() {

    override fun createBinding(): Binding {
        val view = layoutInflater.inflate(R.layout.dialog_file_permission_tip, null, false)
        // As in the other dialogs, id follows each lookup so a missing view is named in the
        // exception; the title is checked but not stored in the binding.
        var id = R.id.iv_close
        val ivClose = ViewBindings.findChildViewById<AppCompatImageView>(view, id)
        if (ivClose != null) {
            id = R.id.tv_cancel
            val tvCancel = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
            if (tvCancel != null) {
                id = R.id.tv_ok
                val tvOk = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                if (tvOk != null) {
                    id = R.id.tv_title
                    if (ViewBindings.findChildViewById<AppCompatTextView>(view, id) != null) {
                        return PlayerControlBinding2(view as FrameLayout, ivClose, tvCancel, tvOk)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initViews() {
        (binding as PlayerControlBinding2?)?.apply {
            // ivIcon, tvLabel and tvValue map to iv_close, tv_cancel and tv_ok from createBinding.
            ivIcon.setOnClick {
                dismiss()
                onResult?.invoke(false)
                dismiss()
            }
            // Cancel - Close, callback false
            tvLabel.setOnClick {
                dismiss()
                onResult?.invoke(false)
            }
            // OK - Close, callback true
            tvValue.setOnClick {
                // Dismissal precedes the callback, so whatever the caller does with true starts
                // after the dialog has begun closing.
                dismiss()
                onResult?.invoke(true)
            }
        }
    }

    override fun initData() {}
}
