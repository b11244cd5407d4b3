/*
 * Asks the user to confirm deleting a file, offering close, cancel and OK controls. The binding is
 * assembled by hand from those three views, and the title view is checked for presence but not
 * kept. Only OK calls onConfirmed, and it does so before dismissing.
 */
package app.dialog

import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.base.BaseBindingDialogFragment
import app.binding.PlayerControlBinding
import com.free.screenrecorder.videoeditor.R
import app.home.video.setOnClick
import androidx.viewbinding.ViewBinding as Binding
import androidx.viewbinding.ViewBindings

/**
 * File deletion confirmation dialog
 * @param onConfirmed Callback triggered when OK button is clicked
 */
class FileDeleteDialog(
    private val onConfirmed: (() -> Unit)? = null
) : BaseBindingDialogFragment() {

    override fun createBinding(): Binding {
        val view = layoutInflater.inflate(R.layout.dialog_file_delete, null, false)
        // Lookups run in the order iv_close, tv_cancel, tv_ok, tv_title, and id is updated before
        // each one, so the exception names the first missing view, e.g. tv_cancel if it alone is
        // absent.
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
                        return PlayerControlBinding(view as FrameLayout, ivClose, tvCancel, tvOk)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initViews() {
        (binding as PlayerControlBinding?)?.apply {
            // ivIcon, tvLabel and tvValue are the binding's names for the close icon, cancel text
            // and OK text passed in createBinding.
            ivIcon.setOnClick {
                dismiss()
            }
            
            tvLabel.setOnClick {
                dismiss()
            }
            
            tvValue.setOnClick {
                onConfirmed?.invoke()
                dismiss()
            }
        }
    }

    override fun initData() {
        // No data initialization needed
    }
}
